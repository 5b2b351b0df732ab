// Stand-in for WorkManager's WorkManagerImpl: one process-wide instance, made once from a configuration.
package workimpl;

import android.content.Context;

import workcore.Configuration;

public class WorkManagerImpl {
    private static WorkManagerImpl instance;
    public final Context context;
    public final Configuration configuration;

    private WorkManagerImpl(Context context, Configuration configuration) {
        this.context = context.getApplicationContext();
        this.configuration = configuration;
    }

    /** IllegalStateException when WorkManager is already initialized. */
    public static synchronized void initialize(Context context, Configuration configuration) {
        if (instance != null) {
            throw new IllegalStateException("WorkManager is already initialized");
        }
        instance = new WorkManagerImpl(context, configuration);
    }

    /** IllegalStateException when WorkManager is not initialized. */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        if (instance == null) {
            // Throws whenever no instance exists, whereas WorkManager initializes on demand when
            // the application supplies a Configuration.Provider.
            throw new IllegalStateException("WorkManager is not initialized");
        }
        return instance;
    }
}
