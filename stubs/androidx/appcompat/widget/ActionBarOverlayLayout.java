// Stand-in for AppCompat's ActionBarOverlayLayout: the fields its hide/show animation listener clears.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

public class ActionBarOverlayLayout {
    /** The running action bar animation. */
    public ViewPropertyAnimator B;
    /** Whether the action bar animation is running. */
    public boolean p;
}
