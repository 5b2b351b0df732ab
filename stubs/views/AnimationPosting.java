// Stand-in for AndroidX ViewCompat.postOnAnimation, over the framework call.
package views;

import android.view.View;

public final class AnimationPosting {

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
