package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import g0.X_2;

public final class CardViewHolder extends X_2 {
    public final CardAdapter adapter;
    public final ImageView icon;
    public final TextView title;

    public CardViewHolder(CardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(2131296470);
        this.title = (TextView) view.findViewById(2131296469);
        // The listener is set once per holder at creation. Holders are rebound to other rows, so
        // nothing row-specific is captured here.
        view.setOnClickListener(new com.google.android.material.datepicker.k_2(this, 3));
    }
}
