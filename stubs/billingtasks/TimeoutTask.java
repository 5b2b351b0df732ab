// Stand-in for the Play Billing library's timeout handlers: a product query or consume call that took too
// long is logged and answered with SERVICE_TIMEOUT (an empty product list for a query).
package billingtasks;

import app.billing.ProductQueryHandler;

import billingapi.BillingConnection;
import billingapi.BillingOutcomes;

import billinglog.LogEvents;

import java.util.ArrayList;

public final class TimeoutTask implements Runnable {
    final BillingConnection client;
    final ProductQueryHandler handler;
    final RequestParams params;

    /** Timeout of a product-details query; the kind is the caller's tag. */
    public TimeoutTask(int kind, BillingConnection client, ProductQueryHandler handler) {
        this(client, handler, null, kind);
    }

    /** Timeout of a consume call; the kind is the caller's tag. */
    public TimeoutTask(BillingConnection client, ProductQueryHandler handler, RequestParams params, int kind) {
        this.client = client;
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void run() {
        if (params == null) {
            client.logger.log(LogEvents.failure(4, 7, BillingOutcomes.SERVICE_TIMEOUT));
            handler.onProductDetailsLoaded(new ArrayList());
        } else {
            client.logger.log(LogEvents.failure(4, 4, BillingOutcomes.SERVICE_TIMEOUT));
            handler.onConsumed(BillingOutcomes.SERVICE_TIMEOUT);
        }
    }
}
