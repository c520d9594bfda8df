/*
 * Creates threads through the platform default factory, wrapping each task in a PriorityRunnable
 * with value 2 and giving every thread the name threadName.
 */
package executor;

import concurrent.PriorityRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A [ThreadFactory] that assigns a specific name to new worker [Thread]s.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable, 2));
        // Every thread from one factory gets the same name, so the names alone do not tell threads
        // apart.
        thread.setName(threadName);
        return thread;
    }
}
