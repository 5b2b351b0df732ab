// Stand-in for AndroidX's ContextThemeWrapper over the framework one.
package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int style) {
        super(base, style);
    }
}
