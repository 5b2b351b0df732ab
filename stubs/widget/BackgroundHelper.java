// Stand-in for AppCompat's AppCompatBackgroundHelper: tint list and mode of a view's background.
package widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundHelper {
    public final View view;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public BackgroundHelper(View view) {
        this.view = view;
    }

    /** Loads android:backgroundTint and android:backgroundTintMode, then tints the background. */
    public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(set,
                new int[]{android.R.attr.backgroundTint, android.R.attr.backgroundTintMode}, defStyleAttr, 0);
        tintList = a.getColorStateList(0);
        if (a.hasValue(1)) {
            tintMode = PorterDuff.Mode.values()[a.getInt(1, 0)];
        }
        a.recycle();
        applySupportBackgroundTint();
    }

    /** Applies the tint that was set to the current background, on the view's own copy of it. */
    public void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        background = background.mutate();
        if (tintList != null) {
            background.setTintList(tintList);
        }
        if (tintMode != null) {
            background.setTintMode(tintMode);
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        return tintList;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return tintMode;
    }

    /** The background was set as a drawable. */
    public void onSetBackgroundDrawable() {
        applySupportBackgroundTint();
    }

    /** The background was set from a resource. */
    public void onSetBackgroundResource(int resId) {
        // resId is ignored here, whereas AppCompat's helper also looks up a default tint for that
        // resource before tinting.
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintList(ColorStateList list) {
        tintList = list;
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
        applySupportBackgroundTint();
    }
}
