// Stand-in for the Play Core ReviewInfo's value class: the review screen's intent and the no-op flag.
package B2;

import android.app.PendingIntent;

public final class c_2 extends b_2 {
    public final PendingIntent f;
    public final boolean g;

    public c_2(PendingIntent f, boolean g) {
        this.f = f;
        this.g = g;
    }
}
