// Stand-in for the Play Billing library's service calls run on its worker: 4 query product details,
// 5 consume a purchase (both answer the handler on the main thread), 6 ask for a plain buy intent.
package billingtasks;

import app.billing.ProductQueryHandler;

import billingapi.BillingConnection;
import billingapi.BillingOutcome;
import billingapi.ProductInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import query.ProductQuery;

public final class BillingCall implements Callable<Object> {
    final BillingConnection client;
    final Object request;
    final Object target;
    final int kind;

    public BillingCall(BillingConnection client, Object request, Object target, int kind) {
        this.client = client;
        this.request = request;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 4: {
                ArrayList<ProductInfo> details = new ArrayList<>(client.productDetails((ProductQuery) request));
                client.handler.post(() -> ((ProductQueryHandler) target).onProductDetailsLoaded(details));
                return null;
            }
            case 5: {
                BillingOutcome result = client.consume(((RequestParams) request).purchaseToken);
                client.handler.post(() -> ((ProductQueryHandler) target).onConsumed(result));
                return null;
            }
            default:
                return client.buyIntent((String) request, (String) target, null);
        }
    }
}
