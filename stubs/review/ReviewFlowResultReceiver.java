// Stand-in for the Play Core review flow's result receiver: completes the flow's task when the review screen reports back.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

public final class ReviewFlowResultReceiver extends ResultReceiver {
    public final TaskSource source;

    public ReviewFlowResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A second report throws here, because setResult completes a task only once; Play Core's
        // receiver uses trySetResult, which ignores a repeat.
        source.task.setResult(null);
    }
}
