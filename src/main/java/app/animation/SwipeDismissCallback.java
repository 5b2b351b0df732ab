package app.animation;

import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.ky;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import views.AnimationPosting;
import views.LayoutDirections;
import views.ViewRegistry;

import widget.DragCallback;

public final class SwipeDismissCallback extends DragCallback {
    public int startX;
    public final SwipeDismissBehavior behavior;
    public int activePointerId;

    public SwipeDismissCallback(SwipeDismissBehavior v) {
        this.behavior = v;
        this.activePointerId = -1;
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        SwipeDismissBehavior v = this.behavior;
        float startAlphaSwipeDistance = (((float) this.startX) + (((float) view.getWidth()) * v.e));
        float endAlphaSwipeDistance = ((float) this.startX) + (v.f * ((float) view.getWidth()));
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
        this.activePointerId = -1;
        int childWidth = view.getWidth();
        if (xVelocity != 0.0f) {
            // Reading the map makes sure the registry is initialized.
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            boolean isRtl = LayoutDirections.getLayoutDirection(view) == 1;
            int swipeDirection = this.behavior.c;
            if (swipeDirection == 2) {
                shouldDismiss = true;
            } else if (swipeDirection == 0) {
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
            } else if (swipeDirection != 1) {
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
        } else if (Math.abs(view.getLeft() - this.startX) >= Math.round(((float) view.getWidth()) * this.behavior.d_2)) {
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
        if (this.behavior.a.o(targetX, view.getTop())) {
            ky settleRunnable = new ky(this.behavior, view, shouldDismiss);
            WeakHashMap weakHashMap2 = ViewRegistry.viewMap;
            AnimationPosting.postOnAnimation(view, settleRunnable);
            return;
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int currentPointerId = this.activePointerId;
        if ((currentPointerId == -1 || currentPointerId == pointerId) && this.behavior.s(view)) {
            return true;
        }
        return false;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        int minLeft;
        int maxLeft;
        WeakHashMap weakHashMap = ViewRegistry.viewMap;
        boolean isRtl = LayoutDirections.getLayoutDirection(view) == 1;
        int swipeDirection = this.behavior.c;
        if (swipeDirection == 0) {
            if (isRtl) {
                minLeft = this.startX - view.getWidth();
                maxLeft = this.startX;
            } else {
                minLeft = this.startX;
                maxLeft = view.getWidth() + minLeft;
            }
        } else if (swipeDirection != 1) {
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
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }
}
