/*
 * Handles setup of the second billing connection. On success it queues an owned-purchase lookup on
 * the connection's worker. It then posts the resulting list to the result handler's thread, where
 * each purchase whose a() is 1 makes the activity premium. A failed setup and a disconnect do
 * nothing.
 */
package callbacks;

import app.billing.BillingActivity;

import billingapi.BillingConnection;
import billingapi.BillingOutcome;

import com.android.billingclient.api.Purchase;

import java.util.List;

import store.ConnectionListener;

/**
 * Setup listener of the second connection: once connected it looks up the purchases the user
 * already owns (off the main thread) and makes an owner of a purchased product premium.
 */
public final class ConnectionCallback implements ConnectionListener {
    public final BillingActivity activity;
    public final BillingConnection connection;

    /** The mode and flag are the caller's tags; there is one kind. */
    public ConnectionCallback(BillingActivity activity, BillingConnection connection, int mode, boolean flag) {
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public void onSetupFinished(BillingOutcome result) {
        // Any code other than 0 means setup failed, and no lookup is queued.
        if (result.code != 0) {
            return;
        }
        connection.submit(() -> {
            List<Purchase> purchases = connection.ownedPurchases();
            connection.resultHandler().post(() -> {
                // An empty list runs no iterations, so premium stays as it was.
                for (Purchase purchase : purchases) {
                    if (purchase.a() == 1) {
                        BillingActivity.markPremium(activity);
                    }
                }
            });
            // The callable's own result is unused; its work reaches the UI only through the post
            // above.
            return null;
        }, 30000L, null, connection.resultHandler());
    }

    @Override
    public void onDisconnected() {
    }
}
