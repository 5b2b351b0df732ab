// Stand-in for Material's LinearProgressIndicator: a horizontal framework ProgressBar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LinearProgressIndicator extends ProgressBar {
    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** Sets the progress, 0 to 100. */
    public void setProgressCompat(int progress, boolean animate) {
        // Any animation here comes from the framework ProgressBar, not from Material's own
        // indicator drawable animation.
        setProgress(progress, animate);
    }
}
