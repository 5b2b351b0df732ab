// Stand-in for WorkManager's Configuration, made from its builder's settings.
package workcore;

import config.TaskConfig;

public class Configuration {
    public final TaskConfig taskConfig;

    public Configuration(TaskConfig taskConfig) {
        this.taskConfig = taskConfig;
    }
}
