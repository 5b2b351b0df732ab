// Stand-in for the Play Core review service calls: mode 1 connects and runs the next step, mode 0 answers the review request.
package review;

import android.app.PendingIntent;
import android.content.Intent;

import service.ServiceConnector;
import tasks.TaskSource;

public class ServiceRunnable implements Runnable {
    public final Object target;
    public final TaskSource source;
    public final Object next;
    public final int mode;

    public ServiceRunnable(Object target, TaskSource source, Object next, int mode) {
        this.target = target;
        this.source = source;
        this.next = next;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            ((ServiceConnector) target).logger.log("Connected to the service.");
            ((Runnable) next).run();
            return;
        }
        // The store's service answers with review info holding the review screen's intent.
        ReviewClient client = (ReviewClient) target;
        // The intent is a bare one aimed at the store package and built locally, whereas Play Core
        // takes the review screen's pending intent from the review service's reply.
        Intent confirm = new Intent().setPackage("com.android.vending");
        PendingIntent intent = PendingIntent.getActivity(client.context, 0, confirm, PendingIntent.FLAG_IMMUTABLE);
        source.task.setResult(new ReviewInfoImpl(intent, false));
    }
}
