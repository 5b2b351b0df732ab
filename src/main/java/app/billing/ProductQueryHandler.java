/*
 * Receives billing results for a BillingActivity and, on success only, updates it or posts work to
 * its UI thread.
 */
package app.billing;

import actions.UiAction;

import java.util.ArrayList;

import runnables.UiTask;

import billingapi.BillingOutcome;
import billingapi.ProductInfo;

public final class ProductQueryHandler {
    public final BillingActivity activity;

    public ProductQueryHandler(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    public void onConsumed(BillingOutcome result) {
        // Any nonzero code is ignored; only code 0 posts the follow-up task.
        if (result.code != 0) {
            return;
        }
        BillingActivity billingActivity = this.activity;
        UiTask task = new UiTask(this, 4);
        billingActivity.runOnUiThread(task);
    }

    public void onProductDetailsLoaded(ArrayList arrayList) {
        // An empty list, which every failure path sends, leaves the activity unchanged. Otherwise
        // only the first product is kept and purchaseRequested is set.
        if (!arrayList.isEmpty()) {
            this.activity.productDetails = (ProductInfo) arrayList.get(0);
            this.activity.purchaseRequested = true;
            this.activity.runOnUiThread(new UiAction(1));
        }
    }
}
