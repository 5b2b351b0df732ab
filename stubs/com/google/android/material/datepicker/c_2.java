// Stand-in for AppCompat's AppCompatBackgroundHelper: tint list and mode of a view's background.
package com.google.android.material.datepicker;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class c_2 {
    public final View view;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public c_2(View view) {
        this.view = view;
    }

    /** Loads android:backgroundTint and android:backgroundTintMode, then tints the background. */
    public void e(AttributeSet set, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(set,
                new int[]{android.R.attr.backgroundTint, android.R.attr.backgroundTintMode}, defStyleAttr, 0);
        tintList = a.getColorStateList(0);
        if (a.hasValue(1)) {
            tintMode = PorterDuff.Mode.values()[a.getInt(1, 0)];
        }
        a.recycle();
        a();
    }

    /** Applies the tint that was set to the current background, on the view's own copy of it. */
    public void a() {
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

    public ColorStateList c() {
        return tintList;
    }

    public PorterDuff.Mode d() {
        return tintMode;
    }

    /** The background was set as a drawable. */
    public void f() {
        a();
    }

    /** The background was set from a resource. */
    public void g(int resId) {
        a();
    }

    public void i(ColorStateList list) {
        tintList = list;
        a();
    }

    public void j(PorterDuff.Mode mode) {
        tintMode = mode;
        a();
    }
}
