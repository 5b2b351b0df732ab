// Stand-in for the Play Core ReviewInfo's value class: the review screen's intent and the no-op flag.
package review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoImpl extends ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
