package com.google.android.material.datepicker;

import android.view.View;

import app.billing.CardViewHolder;

/**
 * Click listener of a home card (mode 3): hands the click to the adapter's listener with the
 * position the holder is bound to.
 */
public final class k_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public k_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        CardViewHolder holder = (CardViewHolder) target;
        holder.adapter.listener.onItemClick(holder.position);
    }
}
