// Stand-in for Lottie's animation view (a renderer, not rebuilt): an ImageView with the
// play-when-shown flag and the drawable whose animation it cancels, which never plays here.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    /** Plays the animation when the view is shown. */
    public boolean playAnimationWhenShown;
    public final LottieDrawable lottieDrawable = new LottieDrawable();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
