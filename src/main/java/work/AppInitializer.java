/*
 * Sets up an initializer class once under a global lock and keeps the result. initialize creates
 * the class through its no-argument constructor, initializes WorkManager with a default
 * configuration, and stores the WorkManagerImpl instance in initialized, keyed by the class. The
 * caller's initializing set holds the classes in progress, so meeting one of them again counts as
 * a cycle.
 */
package work;

import android.content.Context;
import android.os.Trace;

import androidx.work.WorkManagerInitializer;

import config.TaskConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import startup.InitializationException;

import util.Utils;

import workcore.Configuration;
import workcore.Logger;

import workimpl.WorkManagerImpl;

public final class AppInitializer {

    /**
     * Static, so every instance shares one lock and initialize calls run one at a time.
     */
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    public final Context context;
    public final HashSet initializing;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Only the application context is kept.
        this.context = context.getApplicationContext();
        this.initializing = new HashSet();
        this.initialized = new HashMap();
    }

    public final void initialize(Class clazz, HashSet initializing) {
        synchronized (lock) {
            boolean tracing = Utils.isTracing();
            try {
                if (tracing) {
                    Trace.beginSection(clazz.getSimpleName());
                }
                // This IllegalStateException is thrown outside the inner try, so it is not wrapped
                // in InitializationException.
                if (initializing.contains(clazz)) {
                    String message = "Cannot initialize " + clazz.getName() + ". Cycle detected.";
                    throw new IllegalStateException(message);
                } else if (!this.initialized.containsKey(clazz)) {
                    initializing.add(clazz);
                    try {
                        // the WorkManager initializer's work is done inline below
                        clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List emptyList = Collections.emptyList();

                        if (!emptyList.isEmpty()) {
                            for (Object object : emptyList) {
                                if (!this.initialized.containsKey((Class) object)) {
                                    this.initialize((Class) object, initializing);
                                }
                            }
                        }

                        Context appContext = this.context;
                        Logger logger = Logger.get();
                        logger.debug(WorkManagerInitializer.TAG, "Initializing WorkManager with default configuration.", new Throwable[0]);
                        Configuration configuration = new Configuration(new TaskConfig(false));
                        WorkManagerImpl.initialize(appContext, configuration);
                        WorkManagerImpl workManager = WorkManagerImpl.getInstance(appContext);
                        // The class leaves the in-progress set only on success. After a failure it
                        // stays in the caller's set, so a retry with that same set reports a
                        // cycle.
                        initializing.remove(clazz);
                        this.initialized.put(clazz, workManager);
                    } catch (Throwable throwable) {
                        throw new InitializationException(throwable);
                    }
                } else {
                    this.initialized.get(clazz);
                }
            } finally {
                Trace.endSection();
            }
        }
    }
}
