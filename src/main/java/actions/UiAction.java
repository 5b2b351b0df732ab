/*
 * A UI-thread notice that only writes one debug line under the BillingClient tag; it keeps no
 * state, so one instance can be posted any number of times.
 */
package actions;

import android.util.Log;

/** Runs on the UI thread once the premium product's details have arrived: notes it in the log. */
public final class UiAction implements Runnable {
    /** The mode is the caller's tag; there is one kind. */
    public UiAction(int mode) {
    }

    @Override
    public void run() {
        Log.d("BillingClient", "Premium product details loaded; a purchase can be requested.");
    }
}
