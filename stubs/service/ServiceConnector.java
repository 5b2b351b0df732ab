// Stand-in for the Play Core service connection: a background handler the requests run on and the tasks still pending.
package service;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import logging.PlayCoreLogger;
import tasks.TaskSource;

public class ServiceConnector {
    public final Object lock = new Object();
    public final List<TaskSource> pendingTasks = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    private Handler handler;

    public ServiceConnector(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore " + logger.tag);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
