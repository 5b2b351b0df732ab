// Stand-in for the Play Billing library's BillingResult (and its builder): a response code and a debug message.
package billingapi;

public final class BillingOutcome {
    public int code;
    public String debugMessage;

    BillingOutcome(int code, String debugMessage) {
        this.code = code;
        this.debugMessage = debugMessage;
    }

    /**
     * Returns a mutable result rather than a separate Builder, unlike BillingResult.
     */
    public static BillingOutcome newBuilder() {
        return new BillingOutcome(0, "");
    }

    public BillingOutcome build() {
        return new BillingOutcome(code, debugMessage);
    }

    @Override
    public String toString() {
        return "Response code: " + code + ", Debug message: " + debugMessage;
    }
}
