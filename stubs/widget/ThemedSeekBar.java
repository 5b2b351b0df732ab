// Stand-in for AppCompat's ThemeUtils.checkAppCompatTheme: logs when a widget is made under a theme without the app's colours.
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import mz.co.dlg.thingsforkids.R;

public final class ThemedSeekBar {

    public static void checkTheme(Context context, View view) {
        try {
            // colorPrimary is the attribute tested here, whereas AppCompat's check looks for
            // windowActionBar in the theme.
            DragCallback.resolveAttribute(context, R.attr.colorPrimary);
        } catch (Resources.NotFoundException e) {
            Log.e("ThemeUtils", view.getClass().getSimpleName() + " needs the app theme (colorPrimary)");
        }
    }
}
