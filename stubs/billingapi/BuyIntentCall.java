// Stand-in for the Play Billing library's call that asks the store service for a buy intent with extra params.
package billingapi;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** The api version and flow params are the caller's request framing; the stand-in service reads the ids and extras. */
public final class BuyIntentCall implements Callable<Bundle> {
    final BillingConnection client;
    final String productId;
    final String productType;
    final Bundle extras;

    public BuyIntentCall(BillingConnection client, int apiVersion, String productId, String productType, FlowParams params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId, productType, extras);
    }
}
