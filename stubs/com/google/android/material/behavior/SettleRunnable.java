// Stand-in for Material's SwipeDismissBehavior.SettleRunnable: settles the view frame by frame, then reports a dismissal.
package com.google.android.material.behavior;

import android.view.View;

import views.AnimationPosting;

public class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        // Material also checks that viewDragHelper is non-null here; this stub does not.
        if (behavior.viewDragHelper.continueSettling()) {
            AnimationPosting.postOnAnimation(view, this);
        } else if (dismiss && behavior.listener != null) {
            behavior.listener.accept(view);
        }
    }
}
