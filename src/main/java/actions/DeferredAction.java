/*
 * Posted by the splash screen, it opens the home screen by starting MainActivity from the stored
 * activity, then closes that activity.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import mz.co.dlg.thingsforkids.MainActivity;

/**
 * Runnable that the splash screen posts. Mode 23 opens the home screen and closes the splash.
 */
public final class DeferredAction implements Runnable {
    public final Activity activity;
    public final int mode;

    public DeferredAction(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start takes the splash off the back stack, so Back from home won't
        // return to it.
        activity.finish();
    }
}
