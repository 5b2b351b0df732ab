// Stand-in for the Play Billing library's PurchasesUpdatedListener.
package store;

import billingapi.BillingOutcome;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(BillingOutcome result, List list);
}
