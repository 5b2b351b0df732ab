// Stand-in for Material's SwipeDismissBehavior: the swipe settings, its drag helper and the dismiss listener.
package com.google.android.material.behavior;

import android.view.View;

import app.animation.SwipeDismissCallback;

import java.util.function.Consumer;

import widget.DragHelper;

public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    /** Drag helper driven by this behaviour's SwipeDismissCallback. */
    public final DragHelper viewDragHelper = new DragHelper(new SwipeDismissCallback(this));
    /** One of the SWIPE_DIRECTION_ values. */
    public int swipeDirection = SWIPE_DIRECTION_ANY;
    /** Fraction of the width past which a release dismisses. */
    public float dragDismissThreshold = 0.5f;
    /** Fractions of the width where fading starts and ends. */
    public float alphaStartSwipeDistance = 0f;
    public float alphaEndSwipeDistance = 0.5f;
    public Consumer<View> listener;

    /** Only a view that is shown may be swiped away. */
    public boolean canSwipeDismissView(View view) {
        // Only a visible view can be swiped in this stub, whereas Material's base
        // canSwipeDismissView returns true for any view.
        return view.getVisibility() == View.VISIBLE;
    }
}
