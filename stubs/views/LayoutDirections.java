// Stand-in for AndroidX ViewCompat.getLayoutDirection, over the framework call.
package views;

import android.view.View;

public final class LayoutDirections {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
