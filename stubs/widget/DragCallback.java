// Stand-in for AndroidX ViewDragHelper.Callback (the methods SwipeDismissCallback overrides), plus a theme attribute look-up.
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public abstract class DragCallback {

    /** The theme's value of attr, references resolved; NotFoundException when the theme lacks it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new Resources.NotFoundException("Theme lacks attribute 0x" + Integer.toHexString(attr));
        }
        return value;
    }

    public abstract boolean tryCaptureView(View view, int pointerId);

    public void onViewCaptured(View view, int pointerId) {
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View view, int left, int top) {
    }

    public void onViewReleased(View view, float xVelocity, float yVelocity) {
    }

    public int clampViewPositionHorizontal(View view, int left) {
        return 0;
    }

    public int clampViewPositionVertical(View view, int top) {
        return 0;
    }

    public int getViewHorizontalDragRange(View view) {
        return 0;
    }
}
