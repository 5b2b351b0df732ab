// Stand-in for the Play Core task library's completion listener: called once a task completes.
package e2;

import tasks.TaskResult;

public interface b_2 {
    void c(TaskResult task);
}
