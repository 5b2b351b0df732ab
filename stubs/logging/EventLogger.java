// Stand-in for the Play Billing library's billing logger: keeps each entry and writes it to the log.
package logging;

import android.util.Log;

import billinglog.LogEvents;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventLogger {
    public final List<LogEvents> entries = new CopyOnWriteArrayList<>();

    public void log(LogEvents entry) {
        entries.add(entry);
        Log.w("BillingLogger", entry.toString());
    }
}
