package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.google.android.material.datepicker.c_2;

import resources.DrawableResources;

/**
 * Radio button whose button tint, background and text tint are each handled by a helper built in
 * the constructor. The helpers are final but are null while the superclass constructor runs, so
 * every override checks them for null.
 */
public class MaterialRadioButton extends RadioButton {
    public final ButtonHelper buttonHelper;
    public final c_2 backgroundHelper;
    public final TextHelper textHelper;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The same default style attribute goes to the superclass and to all three helpers, so
        // they all resolve their attributes against one style.
        super(prepareContext(context), attributeSet, 2130969388);
        // Runs after super, so getContext() returns the context the view already holds.
        ThemedSeekBar.checkTheme(getContext(), this);
        ButtonHelper buttonHelperLoadFromAttributes = new ButtonHelper(this);
        this.buttonHelper = buttonHelperLoadFromAttributes;
        buttonHelperLoadFromAttributes.loadFromAttributes(attributeSet, 2130969388);
        c_2 backgroundHelperLoadFromAttributes = new c_2(this);
        this.backgroundHelper = backgroundHelperLoadFromAttributes;
        backgroundHelperLoadFromAttributes.e(attributeSet, 2130969388);
        TextHelper textHelperLoadFromAttributes = new TextHelper(this);
        this.textHelper = textHelperLoadFromAttributes;
        textHelperLoadFromAttributes.loadFromAttributes(attributeSet, 2130969388);
    }

    // runs the context check before the superclass constructor, which receives the context unchanged
    private static Context prepareContext(Context context) {
        ThemeEnforcement.checkContext(context);
        return context;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        c_2 backgroundHelper = this.backgroundHelper;
        // The superclass constructor may call this before the helper fields are assigned, so
        // either helper can still be null here.
        if (backgroundHelper != null) {
            backgroundHelper.a();
        }
        TextHelper textHelper = this.textHelper;
        if (textHelper != null) {
            textHelper.applyTint();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft();
    }

    public ColorStateList getSupportBackgroundTintList() {
        c_2 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.c();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        c_2 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.d();
        }
        return null;
    }

    public ColorStateList getSupportButtonTintList() {
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            return (ColorStateList) buttonHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            return (PorterDuff.Mode) buttonHelper.buttonTintMode;
        }
        return null;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The superclass applies the drawable first, so the helper sees the new background when it
        // is notified.
        super.setBackgroundDrawable(drawable);
        c_2 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.f();
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        c_2 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.g(i);
        }
    }

    @Override
    public void setButtonDrawable(int i) {
        // Resolves the id and goes through the Drawable overload, so a drawable set by id gets the
        // same tint handling.
        setButtonDrawable(DrawableResources.getDrawable(getContext(), i));
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        c_2 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.i(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        c_2 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.j(mode);
        }
    }

    public void setSupportButtonTintList(ColorStateList colorStateList) {
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            buttonHelper.buttonTintList = colorStateList;
            // The flag and value are set before applyButtonTint so that call sees the new tint.
            buttonHelper.hasButtonTint = true;
            buttonHelper.applyButtonTint();
        }
    }

    public void setSupportButtonTintMode(PorterDuff.Mode mode) {
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            buttonHelper.buttonTintMode = mode;
            buttonHelper.hasButtonTintMode = true;
            buttonHelper.applyButtonTint();
        }
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            // The flag is set before applyButtonTint. If that call sets the drawable again, the
            // nested call clears the flag and returns without tinting a second time.
            if (buttonHelper.ignoreNextDrawable) {
                buttonHelper.ignoreNextDrawable = false;
            } else {
                buttonHelper.ignoreNextDrawable = true;
                buttonHelper.applyButtonTint();
            }
        }
    }
}
