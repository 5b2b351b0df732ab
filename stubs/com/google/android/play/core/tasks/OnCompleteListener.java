// Stand-in for the Play Core task library's completion listener: called once a task completes.
package com.google.android.play.core.tasks;

import tasks.TaskResult;

public interface OnCompleteListener {
    void onComplete(TaskResult task);
}
