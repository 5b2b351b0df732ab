/*
 * A drag-helper callback lets a view be swiped horizontally to dismiss it, under the settings of a
 * SwipeDismissBehavior. Capture records the pointer and the view's starting left edge, and every
 * later step measures from that startX. Clamping keeps the view within one width of startX on the
 * allowed side, position changes fade the view, and release chooses between dismissing and
 * returning and settles the view there through the behavior's drag helper. activePointerId links
 * the steps, so no other pointer can capture the view while a drag is live.
 */
package app.animation;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SettleRunnable;
import com.google.android.material.behavior.SwipeDismissBehavior;

import views.AnimationPosting;
import views.LayoutDirections;

import widget.DragCallback;
import widget.DragHelper;

public final class SwipeDismissCallback extends DragCallback {
    /**
     * Left edge of the view at capture time; it is the origin for clamping, fading and the settle
     * target.
     */
    public int startX;
    public final SwipeDismissBehavior behavior;
    /**
     * Holds INVALID_POINTER when no drag is active; tryCaptureView accepts only that value or the
     * same pointer again.
     */
    public int activePointerId;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = DragHelper.INVALID_POINTER;
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops the parent from intercepting the rest of this gesture, so it cannot take over
            // the drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        // Fade thresholds are fractions of the width measured from startX, and only rightward
        // travel fades. For example, with startX 0, width 400 and fractions 0.5 and 1.0, alpha is
        // 1 up to left 200 and 0 from 400, and at left 300 it is 1 - 100/200 = 0.5.
        float startAlphaSwipeDistance = (((float) this.startX) + (((float) view.getWidth()) * this.behavior.alphaStartSwipeDistance));
        float endAlphaSwipeDistance = ((float) this.startX) + (this.behavior.alphaEndSwipeDistance * ((float) view.getWidth()));
        if (((float) left) <= startAlphaSwipeDistance) {
            view.setAlpha(1.0f);
        } else if (((float) left) >= endAlphaSwipeDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((((float) left) - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int targetX;
        boolean shouldDismiss;
        // Cleared first so that a fresh capture is possible once the view is released.
        this.activePointerId = DragHelper.INVALID_POINTER;
        int childWidth = view.getWidth();
        // A fling decides by direction alone, while a release at rest decides by the distance
        // travelled from startX.
        if (xVelocity != 0.0f) {
            boolean isRtl = LayoutDirections.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = this.behavior.swipeDirection;
            // SWIPE_DIRECTION_ANY dismisses on any nonzero velocity, and any unrecognized
            // direction value never dismisses.
            if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
                shouldDismiss = true;
            } else if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                // Start-to-end means rightward in LTR and leftward in RTL, so layout direction
                // flips the velocity sign that dismisses. End-to-start below mirrors this.
                if (isRtl) {
                    if (xVelocity < 0.0f) {
                        shouldDismiss = true;
                    } else {
                        shouldDismiss = false;
                    }
                } else if (xVelocity > 0.0f) {
                    shouldDismiss = true;
                } else {
                    shouldDismiss = false;
                }
            } else if (swipeDirection != SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                shouldDismiss = false;
            } else if (isRtl) {
                if (xVelocity > 0.0f) {
                    shouldDismiss = true;
                } else {
                    shouldDismiss = false;
                }
            } else if (xVelocity < 0.0f) {
                shouldDismiss = true;
            } else {
                shouldDismiss = false;
            }
            if (shouldDismiss) {
                // The view leaves toward the side it was dragged to, one full width past startX. A
                // view released exactly at startX goes to the right.
                targetX = view.getLeft();
                int start = this.startX;
                if (targetX < start) {
                    targetX = start - childWidth;
                } else {
                    targetX = start + childWidth;
                }
            } else {
                targetX = this.startX;
            }
        } else if (Math.abs(view.getLeft() - this.startX) >= Math.round(((float) view.getWidth()) * this.behavior.dragDismissThreshold)) {
            // Dismissing without velocity needs a drag of at least dragDismissThreshold times the
            // width, in either direction. For example, width 400 and threshold 0.5 need 200 px.
            // This path does not check swipeDirection; the clamp has already kept the view on the
            // allowed side.
            shouldDismiss = true;
            targetX = view.getLeft();
            int start = this.startX;
            if (targetX < start) {
                targetX = start - childWidth;
            } else {
                targetX = start + childWidth;
            }
        } else {
            shouldDismiss = false;
            targetX = this.startX;
        }
        // Only when the helper reports that the view still has to move is a SettleRunnable posted
        // on the animation timeline, carrying the dismiss decision. Otherwise nothing is posted.
        if (this.behavior.viewDragHelper.settleCapturedViewAt(targetX, view.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(this.behavior, view, shouldDismiss);
            AnimationPosting.postOnAnimation(view, settleRunnable);
            return;
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int currentPointerId = this.activePointerId;
        // A pointer is accepted only if no drag is active or the same pointer retakes the view,
        // and the behavior must also allow this view to be swiped.
        if ((currentPointerId == DragHelper.INVALID_POINTER || currentPointerId == pointerId) && this.behavior.canSwipeDismissView(view)) {
            return true;
        }
        return false;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        int minLeft;
        int maxLeft;
        boolean isRtl = LayoutDirections.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int swipeDirection = this.behavior.swipeDirection;
        // The range is one width on the allowed side of startX; start-to-end in RTL and
        // end-to-start in LTR both move leftward, and any other direction allows one width both
        // ways. For example, with startX 0, width 400 and LTR start-to-end, left -50 clamps to 0
        // and 500 clamps to 400.
        if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            if (isRtl) {
                minLeft = this.startX - view.getWidth();
                maxLeft = this.startX;
            } else {
                minLeft = this.startX;
                maxLeft = view.getWidth() + minLeft;
            }
        } else if (swipeDirection != SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            minLeft = this.startX - view.getWidth();
            maxLeft = this.startX + view.getWidth();
        } else if (isRtl) {
            minLeft = this.startX;
            maxLeft = view.getWidth() + minLeft;
        } else {
            minLeft = this.startX - view.getWidth();
            maxLeft = this.startX;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Vertical movement is locked; the view always keeps its current top.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // The range equals the view width, which matches the one-width horizontal clamp.
        return view.getWidth();
    }
}
