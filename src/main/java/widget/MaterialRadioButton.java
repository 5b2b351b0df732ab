/*
 * A RadioButton that adds support tinting for its button drawable, background and text through
 * ButtonHelper, BackgroundHelper and TextHelper. The helpers are built and loaded from attributes
 * in the constructor. Getters and setters forward to them, and drawableStateChanged applies the
 * background and text tints again whenever the view's state changes. The final helper fields are
 * still null if an overridden method runs during the superclass constructor, so every forwarder
 * checks for null first.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import mz.co.dlg.thingsforkids.R;

import resources.DrawableResources;

public class MaterialRadioButton extends RadioButton {
    public final ButtonHelper buttonHelper;
    public final BackgroundHelper backgroundHelper;
    public final TextHelper textHelper;

    /**
     * The context check runs before super through prepareContext, and the theme check runs after
     * it. Each helper then reads the same attribute set with radioButtonStyle as the default
     * style, in the order button, background, text.
     */
    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(prepareContext(context), attributeSet, R.attr.radioButtonStyle);
        ThemedSeekBar.checkTheme(getContext(), this);
        this.buttonHelper = new ButtonHelper(this);
        this.buttonHelper.loadFromAttributes(attributeSet, R.attr.radioButtonStyle);
        this.backgroundHelper = new BackgroundHelper(this);
        this.backgroundHelper.loadFromAttributes(attributeSet, R.attr.radioButtonStyle);
        this.textHelper = new TextHelper(this);
        this.textHelper.loadFromAttributes(attributeSet, R.attr.radioButtonStyle);
    }

    // runs the context check before the superclass constructor, which receives the context unchanged
    private static Context prepareContext(Context context) {
        ThemeEnforcement.checkContext(context);
        return context;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.applySupportBackgroundTint();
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

    /**
     * Returns null when the background helper is absent.
     */
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    /**
     * Reads the helper's stored field directly, so the result is whatever the last setter or
     * loadFromAttributes left there.
     */
    public ColorStateList getSupportButtonTintList() {
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            return buttonHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            return buttonHelper.buttonTintMode;
        }
        return null;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        BackgroundHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(i);
        }
    }

    @Override
    public void setButtonDrawable(int i) {
        setButtonDrawable(DrawableResources.getDrawable(getContext(), i));
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintMode(mode);
        }
    }

    /**
     * Stores the list, marks that a tint was set explicitly, and applies it to the current button
     * drawable right away.
     */
    public void setSupportButtonTintList(ColorStateList colorStateList) {
        ButtonHelper buttonHelper = this.buttonHelper;
        if (buttonHelper != null) {
            buttonHelper.buttonTintList = colorStateList;
            buttonHelper.hasButtonTint = true;
            buttonHelper.applyButtonTint();
        }
    }

    /**
     * Works like setSupportButtonTintList, but for the blend mode.
     */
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
            if (buttonHelper.ignoreNextDrawable) {
                buttonHelper.ignoreNextDrawable = false;
            } else {
                buttonHelper.ignoreNextDrawable = true;
                buttonHelper.applyButtonTint();
            }
        }
    }
}
