// Stand-in for AndroidX ViewDragHelper: holds the captured view and settles it at a target, one animation frame at a time.
package widget;

import android.view.View;

public class DragHelper {
    /** A pointer id that stands for no pointer. */
    public static final int INVALID_POINTER = -1;

    public final DragCallback callback;
    public View capturedView;
    public int finalLeft;
    public int finalTop;

    public DragHelper(DragCallback callback) {
        this.callback = callback;
    }

    public void captureChildView(View child, int pointerId) {
        capturedView = child;
        callback.onViewCaptured(child, pointerId);
    }

    /** Starts settling the captured view at (left, top); true when it has to move. */
    public boolean settleCapturedViewAt(int left, int top) {
        finalLeft = left;
        finalTop = top;
        return capturedView.getLeft() != left || capturedView.getTop() != top;
    }

    /** Moves the view half the way left to its target; true while it has further to go. */
    public boolean continueSettling() {
        View view = capturedView;
        int dx = finalLeft - view.getLeft();
        int dy = finalTop - view.getTop();
        view.offsetLeftAndRight(dx - dx / 2);
        view.offsetTopAndBottom(dy - dy / 2);
        callback.onViewPositionChanged(view, view.getLeft(), view.getTop());
        // The remaining gap halves each frame, so dx 10 moves 5 and returns true, and dx 1 moves 1
        // and returns false. No drag state change is reported, whereas ViewDragHelper uses a
        // Scroller and calls onViewDragStateChanged when it goes idle.
        return dx / 2 != 0 || dy / 2 != 0;
    }
}
