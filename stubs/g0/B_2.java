// Stand-in for RecyclerView.Adapter: item count, bind and create holder.
package g0;

import android.view.ViewGroup;

public abstract class B_2 {
    /** The number of items. */
    public abstract int a();

    /** Binds the holder to the item at that position. */
    public abstract void c(X_2 holder, int position);

    /** Creates a holder for a new item view. */
    public abstract X_2 d(ViewGroup parent);
}
