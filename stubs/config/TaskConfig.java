// Stand-in for WorkManager's Configuration.Builder: the one setting the start-up passes.
package config;

public class TaskConfig {
    public final boolean flag;

    public TaskConfig(boolean flag) {
        this.flag = flag;
    }
}
