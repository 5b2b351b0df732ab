// Stand-in for the Play Core review flow's result receiver: completes the flow's task when the review screen reports back.
package B2;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

public final class e_2 extends ResultReceiver {
    public final TaskSource source;

    public e_2(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.task.setResult(null);
    }
}
