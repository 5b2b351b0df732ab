/*
 * A checkbox that can tint its button with colors resolved from the current theme. The tint list
 * is built on first use and then kept in materialTintList. setUseMaterialThemeColors stores the
 * flag and either installs that list or clears the button tint. onAttachedToWindow applies the
 * list again only when the flag is set and the button has no tint of its own.
 */
package material;

import color.MaterialColors;

import compat.CompoundButtonCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import mz.co.dlg.thingsforkids.R;

import widget.BaseCheckBox;

public final class MaterialCheckBox extends BaseCheckBox {

    /**
     * Each row lines up by index with the colors array in getMaterialThemeColorsTintList.
     * ColorStateList uses the first row that matches the view's state, so the enabled rows come
     * before the disabled ones.
     */
    public static final int[][] CHECKED_STATES = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    /**
     * Every color is drawn over colorSurface. Checked and enabled uses colorPrimary at full
     * opacity. Unchecked and enabled uses colorControlActivated at 0.54. Both disabled states use
     * colorControlActivated at 0.38. The colors are resolved only while the cached list is null,
     * so later calls return the first result.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int colorPrimary = MaterialColors.resolveColor(this, R.attr.colorPrimary);
            int colorSurface = MaterialColors.resolveColor(this, R.attr.colorSurface);
            int colorControlActivated = MaterialColors.resolveColor(this, R.attr.colorControlActivated);
            int[] colors = new int[4];
            colors[0] = MaterialColors.compositeColors(1.0F, colorSurface, colorPrimary);
            colors[1] = MaterialColors.compositeColors(0.54F, colorSurface, colorControlActivated);
            colors[2] = MaterialColors.compositeColors(0.38F, colorSurface, colorControlActivated);
            colors[3] = MaterialColors.compositeColors(0.38F, colorSurface, colorControlActivated);
            this.materialTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check for an existing tint means a tint already set on the button is not replaced
        // when the view is attached.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null);
    }
}
