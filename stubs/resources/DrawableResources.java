// Stand-in for AppCompatResources.getDrawable, over the framework call.
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableResources {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
