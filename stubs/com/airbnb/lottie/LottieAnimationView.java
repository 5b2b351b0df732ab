// Stand-in for Lottie's animation view (a renderer, not rebuilt): an ImageView with the
// play-when-shown flag and the cancel call of its animation, which never plays here.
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

    /** The animation; the stand-in draws none, so there is never one to cancel. */
    public static final class Animation {
        /** Cancels the animation: nothing is playing. */
        public void h() {
        }
    }
}
