// Stand-in for the Play Billing library's ConsumeParams: the purchase token to consume.
package billingtasks;

public final class RequestParams {
    public String purchaseToken;

    /** The argument is the caller's build tag; it carries no setting. */
    public RequestParams(int kind) {
    }
}
