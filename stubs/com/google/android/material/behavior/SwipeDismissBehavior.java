// Stand-in for Material's SwipeDismissBehavior: the swipe settings, its drag helper and the dismiss listener.
package com.google.android.material.behavior;

import android.view.View;

import app.animation.SwipeDismissCallback;

import java.util.function.Consumer;

import widget.DragHelper;

public class SwipeDismissBehavior {
    /** Drag helper driven by this behaviour's SwipeDismissCallback. */
    public final DragHelper a = new DragHelper(new SwipeDismissCallback(this));
    /** Swipe direction: 0 start to end, 1 end to start, 2 either way. */
    public int c = 2;
    /** Fraction of the width past which a release dismisses. */
    public float d_2 = 0.5f;
    /** Fractions of the width where fading starts and ends. */
    public float e = 0f;
    public float f = 0.5f;
    public Consumer<View> listener;

    /** Only a view that is shown may be swiped away. */
    public boolean s(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
