// Stand-in for Material's MaterialToolbar: a Toolbar that inflates the menu its layout names
// (app:menu).
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import mz.co.dlg.thingsforkids.R;

public class MaterialToolbar extends Toolbar {
    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        int menu = a.getResourceId(0, 0);
        a.recycle();
        if (menu != 0) {
            inflateMenu(menu);
        }
    }
}
