// Stand-in for the AlertDialog builder's parameters: context, texts, buttons and dismiss listener.
package f;

import android.content.Context;
import android.content.DialogInterface;

public final class e_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    public DialogInterface.OnDismissListener m;

    public e_2(Context a) {
        this.a = a;
    }
}
