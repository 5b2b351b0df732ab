// Stand-in for AppCompat's ActionBarOverlayLayout: the fields its hide/show animation listener clears.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

/**
 * A plain class here; AppCompat's is a ViewGroup.
 */
public class ActionBarOverlayLayout {
    /** The running action bar animation. */
    public ViewPropertyAnimator currentActionBarTopAnimator;
    /** Whether the running animation was started by a fling. */
    public boolean animatingForFling;
}
