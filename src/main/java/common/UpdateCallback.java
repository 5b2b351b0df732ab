/*
 * Fills the purchases-listener slot of the lookup-only connection with an empty handler. Every
 * result and list passed to it, null included, is dropped without effect.
 */
package common;

import billingapi.BillingOutcome;

import java.util.List;

import store.PurchasesListener;

/**
 * Purchases listener of the second connection, which only looks up owned purchases. Purchase
 * flows run on the first connection, whose BillingEventListener gets their updates, so this one
 * ignores them.
 */
public final class UpdateCallback implements PurchasesListener {
    /** The mode is the caller's tag; there is one kind. */
    public UpdateCallback(int mode) {
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome result, List list) {
    }
}
