/*
 * Holds one home-grid card's image and title views, which are looked up once when the holder is
 * built. It also attaches a CardClickListener with mode 3 to the whole card view, so a tap
 * anywhere on the card reaches that listener.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mz.co.dlg.thingsforkids.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardAdapter adapter;
    public final ImageView icon;
    public final TextView title;

    public CardViewHolder(CardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = view.findViewById(R.id.card_image);
        this.title = view.findViewById(R.id.card_title);
        view.setOnClickListener(new CardClickListener(this, 3));
    }
}
