// Stand-in for AppCompat's AppCompatTextHelper: the tint of a TextView's compound drawables.
package widget;

import android.content.res.TypedArray;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextHelper {
    public final TextView view;
    public ColorStateList drawableTint;

    public TextHelper(TextView view) {
        this.view = view;
    }

    /** Reads android:drawableTint, then tints the compound drawables. */
    public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        // Only compound drawable tint is handled here, whereas AppCompatTextHelper also applies
        // text appearance, fonts and auto-size settings.
        TypedArray a = view.getContext().obtainStyledAttributes(set,
                new int[]{android.R.attr.drawableTint}, defStyleAttr, 0);
        drawableTint = a.getColorStateList(0);
        a.recycle();
        applyTint();
    }

    public void applyTint() {
        if (drawableTint == null) {
            return;
        }
        for (Drawable d : view.getCompoundDrawablesRelative()) {
            if (d != null) {
                d.mutate().setTintList(drawableTint);
                d.setState(view.getDrawableState());
            }
        }
    }
}
