// Stand-in for the Play Core task library's TaskCompletionSource: owns the task its producer completes.
package tasks;

public class TaskSource {
    public final TaskResult task = new TaskResult();
}
