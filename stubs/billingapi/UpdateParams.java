// Stand-in for the Play Billing library's BillingFlowParams.SubscriptionUpdateParams.
package billingapi;

public final class UpdateParams {
    public String oldPurchaseToken;
    public int replacementMode;
    public int prorationMode;
    public String externalTransactionId;

    /** The argument is the caller's build tag; it carries no setting. */
    public UpdateParams(int kind) {
    }
}
