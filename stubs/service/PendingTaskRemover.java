// Stand-in for the Play Core connector's task callback: drops the finished task from the pending list.
package service;

import com.google.android.play.core.tasks.OnCompleteListener;

import tasks.TaskResult;
import tasks.TaskSource;

public final class PendingTaskRemover implements OnCompleteListener {
    public final int mode;
    public final ServiceConnector connector;
    public final TaskSource source;

    public PendingTaskRemover(int mode, ServiceConnector connector, TaskSource source) {
        this.mode = mode;
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void onComplete(TaskResult task) {
        synchronized (connector.lock) {
            connector.pendingTasks.remove(source);
        }
    }
}
