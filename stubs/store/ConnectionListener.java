// Stand-in for the Play Billing library's BillingClientStateListener.
package store;

import billingapi.BillingOutcome;

public interface ConnectionListener {
    void onSetupFinished(BillingOutcome result);

    void onDisconnected();
}
