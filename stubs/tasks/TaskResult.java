// Stand-in for the Play Core task library's Task: a result or an exception, set once; listeners run on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;

import java.util.ArrayList;

public class TaskResult {
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Whether the task completed with a result. */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** The result. */
    public synchronized Object getResult() {
        // Gives null before completion or after a failure, whereas Play Core's getResult throws
        // IllegalStateException before completion and RuntimeExecutionException after a failure.
        return result;
    }

    /** Completes the task with a result. */
    public void setResult(Object value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        // A null exception is accepted, and the task then counts as successful, whereas Play
        // Core's Task rejects a null exception.
        complete(null, e);
    }

    /** Adds a listener; one added after completion still runs. */
    public TaskResult addListener(OnCompleteListener listener) {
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
        ArrayList<OnCompleteListener> toRun;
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
        for (OnCompleteListener listener : toRun) {
            deliver(listener);
        }
    }

    private void deliver(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
