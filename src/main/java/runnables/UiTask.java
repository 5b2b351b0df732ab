/*
 * Runs one of two billing follow-ups on the UI thread, chosen by mode. Mode 3 asks a
 * BillingActivity to consume its purchase. Any other value treats the target as a
 * ProductQueryHandler and restores premium for its activity. The target's type must match the
 * mode, or the cast throws ClassCastException.
 */
package runnables;

import android.content.Intent;
import android.widget.Toast;

import app.billing.BillingActivity;
import app.billing.ProductQueryHandler;

import mz.co.dlg.thingsforkids.R;
import mz.co.dlg.thingsforkids.SplashScreenActivity;

/**
 * Billing step run on the UI thread. 3: the target BillingActivity consumes its stored purchase.
 * 4: the purchase of the target ProductQueryHandler's activity was consumed, so the user becomes
 * premium and the app restarts from the splash screen.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int mode;

    public UiTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) {
            ((BillingActivity) target).consumePurchase(null);
            return;
        }
        BillingActivity activity = ((ProductQueryHandler) target).activity;
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.billing_restore), Toast.LENGTH_SHORT).show();
        // Premium is stored before the splash is started, so it is already set when the restart
        // begins.
        BillingActivity.markPremium(activity);
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        // CLEAR_TOP drops any activities that sit above an existing splash in the task, so the app
        // starts over from it.
        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
