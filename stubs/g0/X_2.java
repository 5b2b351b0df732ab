// Stand-in for RecyclerView.ViewHolder: the item view and the position it is bound to.
package g0;

import android.view.View;

public class X_2 {
    public final View itemView;
    public int position = -1;

    public X_2(View itemView) {
        this.itemView = itemView;
    }
}
