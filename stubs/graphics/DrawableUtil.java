// Stand-in for AndroidX's DrawableCompat.wrap: framework drawables tint themselves.
package graphics;

import android.graphics.drawable.Drawable;

public final class DrawableUtil {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }
}
