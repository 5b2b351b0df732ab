// Stand-in for a Material view locked (with a linked view) while its animation runs.
package control;

import android.content.Context;
import android.view.View;

public class LockableView extends View {
    public View linkedView;

    public LockableView(Context context, View linkedView) {
        super(context);
        this.linkedView = linkedView;
    }
}
