// Stand-in for Material's HideBottomViewOnScrollBehavior: the field holding its running animation.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

public class HideBottomViewOnScrollBehavior {
    /** The running hide/show animation. */
    public ViewPropertyAnimator currentAnimator;
}
