// Stand-in for Lottie's animation view (a renderer, not rebuilt): an ImageView with the
// play-when-shown flag and an animation that can be cancelled.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    /** Plays the animation when the view is shown. */
    public boolean p;
    public final Animation l = new Animation();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class Animation {
        public boolean running;

        /** Cancels the animation. */
        public void h() {
            running = false;
        }
    }
}
