/*
 * Builds the rows of an about dialog. The constructor wraps the context in the AboutDialog theme
 * and inflates the dialog layout once. Each buildRow call then appends one clickable row and a
 * divider to that layout's item container. A row is a horizontal LinearLayout holding an optional
 * tinted icon and a text label. Its click handling, background, text appearance and icon colour
 * are resolved from the item and from theme attributes, with fallbacks. alignEnd is read on every
 * call, so changing it affects only rows built afterwards.
 */
package app.ui;

import compat.ContextColors;

import common.AboutItem;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import graphics.DrawableUtil;

import mz.co.dlg.thingsforkids.R;

import text.TextStyler;

import theme.ThemedContext;

import tint.DrawableTinter;

import widget.DragCallback;

public final class ItemRowBuilder {
    public final ThemedContext dialog;
    public final LayoutInflater inflater;
    /**
     * Inflated once with no parent; every row is added to its ad_item_container.
     */
    public final View rootView;

    public CharSequence text;
    public int footerImageRes;
    public static final int NO_VALUE = 0;
    /**
     * When true, the label comes before the icon and the default horizontal gravity is END instead
     * of START.
     */
    public boolean alignEnd;

    public ItemRowBuilder(Context context) {
        footerImageRes = NO_VALUE;
        alignEnd = false;
        dialog = new ThemedContext(context, R.style.AboutDialog);
        inflater = LayoutInflater.from(dialog);
        rootView = inflater.inflate(R.layout.dialog_about, null);
    }

    public final void buildRow(AboutItem about) {
        ViewGroup itemContainer =
                (LinearLayout) rootView.findViewById(R.id.ad_item_container);

        LinearLayout row = new LinearLayout(dialog);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setClickable(true);

        // An explicit click listener wins. Otherwise a row with an intent gets a RowClickListener
        // that launches it, and a row with neither is still clickable but does nothing.
        View.OnClickListener rowClickListener = (View.OnClickListener) about.clickListener;
        if (rowClickListener == null) {
            Intent rowIntent = (Intent) about.intent;
            if (rowIntent != null) {
                RowClickListener listener = new RowClickListener(0, this, about);
                rowClickListener = listener;
                row.setOnClickListener(rowClickListener);
            }
        } else {
            row.setOnClickListener(rowClickListener);
        }

        // Transparent is used if resolving selectableItemBackground throws NotFoundException.
        int rowBackgroundRes = android.R.color.transparent;
        try {
            TypedValue value = DragCallback.resolveAttribute(dialog, R.attr.selectableItemBackground);
            rowBackgroundRes = value.resourceId;
        } catch (Resources.NotFoundException ignored) {
        }
        row.setBackgroundResource(rowBackgroundRes);

        int padding = dialog.getResources()
                .getDimensionPixelSize(R.dimen.about_item_padding);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView label = new TextView(dialog);
        // Body1 is the fallback appearance if dialogCustomTextAppearance cannot be resolved.
        int labelAppearanceRes = R.style.TextAppearance_AppCompat_Body1;
        try {
            TypedValue value = DragCallback.resolveAttribute(dialog, R.attr.dialogCustomTextAppearance);
            labelAppearanceRes = value.resourceId;
        } catch (Resources.NotFoundException ignored) {
        }
        TextStyler.setTextAppearance(label, labelAppearanceRes);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(labelParams);

        ImageView iconView = null;
        Integer iconRes = (Integer) about.iconRes;

        // With an icon, the text padding goes on the icon's sides; without one, the label gets
        // that padding on all four sides instead.
        if (iconRes != null) {
            iconView = new ImageView(dialog);
            int iconSize = dialog.getResources()
                    .getDimensionPixelSize(R.dimen.about_item_icon_size);
            iconView.setLayoutParams(
                    new LinearLayout.LayoutParams(iconSize, iconSize));

            int padding2 = dialog.getResources()
                    .getDimensionPixelSize(R.dimen.about_item_text_padding);
            iconView.setPadding(padding2, 0, padding2, 0);
            iconView.setImageResource(iconRes);

            // The drawable is wrapped and mutated so that tinting it does not change other users
            // of the same drawable resource.
            Drawable iconDrawable =
                    DrawableUtil.wrap(iconView.getDrawable()).mutate();

            boolean isNight =
                    (dialog.getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK)
                            == Configuration.UI_MODE_NIGHT_YES;

            TypedValue colorValue = DragCallback.resolveAttribute(dialog, R.attr.dialogCustomIconColor);
            int themeIconColor;
            // The attribute may hold a literal colour or a reference to a colour resource, and
            // both forms end up as a colour int.
            if (colorValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && colorValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                themeIconColor = colorValue.data;
            } else {
                themeIconColor = ContextColors.getColor(dialog, colorValue.resourceId);
            }

            // An explicit tint wins; otherwise the theme colour is applied only in night mode.
            Integer tintRes = (Integer) about.tintRes;
            if (tintRes != null) {
                int themedTint = ContextColors.getColor(dialog, tintRes);
                DrawableTinter.setTint(iconDrawable, themedTint);
            } else if (isNight) {
                DrawableTinter.setTint(iconDrawable, themeIconColor);
            }
        } else {
            int padding2 = dialog.getResources()
                    .getDimensionPixelSize(R.dimen.about_item_text_padding);
            label.setPadding(padding2, padding2, padding2, padding2);
        }

        label.setText((String) about.text);

        // Child order follows alignment: label then icon at END, icon then label at START. The
        // item's own gravity replaces the default horizontal gravity and is always ORed with
        // CENTER_VERTICAL, so CENTER_HORIZONTAL becomes CENTER_HORIZONTAL | CENTER_VERTICAL.
        if (alignEnd) {
            Integer gravityValue = (Integer) about.gravity;
            int horizontal = gravityValue != null ? gravityValue
                    : android.view.Gravity.END;
            int combined = horizontal | android.view.Gravity.CENTER_VERTICAL;

            row.setGravity(combined);
            // labelParams is the same object already set on the label, so changing its gravity
            // here still applies.
            labelParams.gravity = combined;

            row.addView(label);
            // iconView is non-null exactly when iconRes was non-null above, so this check guards
            // the add.
            if ((Integer) about.iconRes != null) {
                row.addView(iconView);
            }
        } else {
            Integer gravityValue = (Integer) about.gravity;
            int horizontal = gravityValue != null ? gravityValue
                    : android.view.Gravity.START;
            int combined = horizontal | android.view.Gravity.CENTER_VERTICAL;

            row.setGravity(combined);
            labelParams.gravity = combined;

            if ((Integer) about.iconRes != null) {
                row.addView(iconView);
            }
            row.addView(label);
        }

        itemContainer.addView(row);

        // Every row, including the last, is followed by a divider whose height comes from
        // about_divider_height.
        View divider = inflater.inflate(R.layout.about_divider, null);
        itemContainer.addView(divider, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dialog.getResources()
                        .getDimensionPixelSize(R.dimen.about_divider_height)));
    }
}
