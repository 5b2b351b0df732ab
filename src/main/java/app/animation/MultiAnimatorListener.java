/*
 * One animator listener serves several unrelated targets. The mode fixed at construction decides
 * which type the target is cast to and what each callback does. A mode with no case for a callback
 * falls through to the adapter's empty default. Mode 0 clears a HideBottomViewOnScrollBehavior's
 * animator, 1 resets an ActionBarOverlayLayout's top animator and fling flag, 2 notifies an
 * AnimatedController, 3 disables a LockableView and its linked view while the animation runs, 4
 * advances a ColorCycler, and 5 applies a ToggleAnimation's checked state and chains its next
 * animator. The target must match the mode or the cast throws ClassCastException.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import anim.AnimatedController;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import control.LockableView;

import progress.ColorCycler;

import toggle.ToggleAnimation;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public MultiAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Modes 3 and 1 do the same reset as in onAnimationEnd, and writing the same values twice
        // leaves the target unchanged, so it does not matter whether one or both callbacks arrive.
        switch (mode) {
            case 3:
                LockableView lockable = (LockableView) this.target;
                lockable.setEnabled(true);
                lockable.linkedView.setEnabled(true);
                break;
            case 1:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.currentActionBarTopAnimator = null;
                actionBarOverlayLayout.animatingForFling = false;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 5:
                ToggleAnimation toggle = (ToggleAnimation) this.target;
                toggle.checkable.setChecked(toggle.checked);
                // The checked state is applied before the next animator starts, so the chained
                // animation begins from the new state.
                toggle.nextAnimator.start();
                break;
            case 3:
                LockableView lockable = (LockableView) this.target;
                lockable.setEnabled(true);
                lockable.linkedView.setEnabled(true);
                break;
            case 2:
                ((AnimatedController) this.target).onAnimationFinished();
                // The listener detaches itself after notifying, so a reused animator does not call
                // onAnimationFinished again on a later run.
                animator.removeListener(this);
                break;
            // Clearing the reference records that the behavior no longer has a running animation.
            case 0:
                ((HideBottomViewOnScrollBehavior) this.target).currentAnimator = null;
                break;
            case 1:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.currentActionBarTopAnimator = null;
                actionBarOverlayLayout.animatingForFling = false;
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        int currentMode = this.mode;
        super.onAnimationRepeat(animator);
        switch (currentMode) {
            case 4:
                // Move on to the next colour on every repeat, wrapping around.
                ColorCycler cycler = (ColorCycler) this.target;
                // With three colours the index runs 0, 1, 2, 0. The colors array must be
                // non-empty, because a length of zero makes the modulo throw ArithmeticException.
                cycler.colorIndex = (cycler.colorIndex + 1) % cycler.spec.colors.length;
                // The flag only records the change; the cycler picks up the new index when it next
                // reads it.
                cycler.colorChanged = true;
                return;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 3:
                LockableView lockable = (LockableView) this.target;
                // Both views stay disabled from start until end or cancel re-enables them, which
                // blocks input for the whole animation.
                lockable.setEnabled(false);
                lockable.linkedView.setEnabled(false);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
