/*
 * Turns a tap on a home card into an item click on the adapter's listener. The position is read
 * from the holder when the tap happens, not when the listener was made, so rows that moved since
 * binding still report their current place.
 */
package app.billing;

import android.view.View;

/**
 * Click listener of a home card (mode 3): hands the click to the adapter's listener with the
 * position the holder is bound to.
 */
public final class CardClickListener implements View.OnClickListener {
    public final CardViewHolder holder;
    public final int mode;

    public CardClickListener(CardViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        holder.adapter.listener.onItemClick(holder.getBindingAdapterPosition());
    }
}
