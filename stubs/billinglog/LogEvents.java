// Stand-in for the Play Billing library's billing log entries: one failed call (reason, operation, outcome).
package billinglog;

import billingapi.BillingOutcome;

public final class LogEvents {
    public final int reason;
    public final int operation;
    public final BillingOutcome result;

    LogEvents(int reason, int operation, BillingOutcome result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static LogEvents failure(int reason, int operation, BillingOutcome result) {
        return new LogEvents(reason, operation, result);
    }

    @Override
    public String toString() {
        return "Billing failure: reason " + reason + ", operation " + operation + ", " + result;
    }
}
