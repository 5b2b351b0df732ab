// Stand-in for Material's ThemeEnforcement: a Material widget needs a theme that sets the app's colours.
package widget;

import android.content.Context;
import android.content.res.Resources;

import mz.co.dlg.thingsforkids.R;

public final class ThemeEnforcement {

    /** IllegalArgumentException when the context's theme lacks colorPrimary. */
    public static void checkContext(Context context) {
        try {
            // Only colorPrimary is checked here, whereas Material's ThemeEnforcement also checks
            // for a Material Components theme attribute.
            DragCallback.resolveAttribute(context, R.attr.colorPrimary);
        } catch (Resources.NotFoundException e) {
            throw new IllegalArgumentException("This component requires the app theme (colorPrimary)", e);
        }
    }
}
