// Stand-in for Lottie's drawable (a renderer, not rebuilt): it draws no animation, so there is
// never one to cancel.
package com.airbnb.lottie;

public class LottieDrawable {
    /** Cancels the animation: nothing is playing. */
    public void cancelAnimation() {
    }
}
