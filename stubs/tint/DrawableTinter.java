// Stand-in for AndroidX's DrawableCompat.setTint over the framework call.
package tint;

import android.graphics.drawable.Drawable;

public final class DrawableTinter {
    public static void setTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
