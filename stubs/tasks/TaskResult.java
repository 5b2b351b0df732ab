// Stand-in for the Play Core task library's Task: a result or an exception, set once; listeners run on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class TaskResult {
    private final ArrayList<e2.b_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Whether the task completed with a result. */
    public synchronized boolean e() {
        return complete && exception == null;
    }

    /** The result. */
    public synchronized Object c() {
        return result;
    }

    /** Completes the task with a result. */
    public void g(Object value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    /** Adds a listener; one added after completion still runs. */
    public TaskResult addListener(e2.b_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        deliver(listener);
        return this;
    }

    private void complete(Object value, Exception e) {
        ArrayList<e2.b_2> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (e2.b_2 listener : toRun) {
            deliver(listener);
        }
    }

    private void deliver(e2.b_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(this));
    }
}
