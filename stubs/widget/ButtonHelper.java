// Stand-in for AppCompat's AppCompatCompoundButtonHelper: the button drawable's tint list and mode.
package widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class ButtonHelper {
    public final CompoundButton view;
    public ColorStateList buttonTintList;
    public PorterDuff.Mode buttonTintMode;
    public boolean hasButtonTint;
    public boolean hasButtonTintMode;
    /**
     * Nothing here reads or sets this flag; in AppCompat a matching flag makes onSetButtonDrawable
     * skip one re-tint after applyButtonTint sets the drawable.
     */
    public boolean ignoreNextDrawable;

    public ButtonHelper(CompoundButton view) {
        this.view = view;
    }

    /** Reads android:buttonTint and android:buttonTintMode, then tints the button. */
    public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(set,
                new int[]{android.R.attr.buttonTint, android.R.attr.buttonTintMode}, defStyleAttr, 0);
        if (a.hasValue(0)) {
            buttonTintList = a.getColorStateList(0);
            hasButtonTint = true;
        }
        if (a.hasValue(1)) {
            buttonTintMode = PorterDuff.Mode.values()[a.getInt(1, 0)];
            hasButtonTintMode = true;
        }
        a.recycle();
        applyButtonTint();
    }

    /** Puts the tint that was set on a copy of the button drawable and sets that copy on the button. */
    public void applyButtonTint() {
        Drawable button = view.getButtonDrawable();
        if (button == null || !(hasButtonTint || hasButtonTintMode)) {
            return;
        }
        button = button.mutate();
        if (hasButtonTint) {
            button.setTintList(buttonTintList);
        }
        if (hasButtonTintMode) {
            button.setTintMode(buttonTintMode);
        }
        if (button.isStateful()) {
            button.setState(view.getDrawableState());
        }
        view.setButtonDrawable(button);
    }
}
