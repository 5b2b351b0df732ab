// Stand-in for a check animation: the state to set on its checkable when done and the animation that follows.
package toggle;

import android.animation.Animator;
import android.widget.Checkable;

public class ToggleAnimation {
    public final Checkable checkable;
    public final boolean checked;
    public final Animator nextAnimator;

    public ToggleAnimation(Checkable checkable, boolean checked, Animator nextAnimator) {
        this.checkable = checkable;
        this.checked = checked;
        this.nextAnimator = nextAnimator;
    }
}
