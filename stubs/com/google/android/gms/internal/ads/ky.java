// Stand-in for Material's SwipeDismissBehavior.SettleRunnable: settles the view frame by frame, then reports a dismissal.
package com.google.android.gms.internal.ads;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import views.AnimationPosting;

public class ky implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public ky(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (behavior.a.continueSettling()) {
            AnimationPosting.postOnAnimation(view, this);
        } else if (dismiss && behavior.listener != null) {
            behavior.listener.accept(view);
        }
    }
}
