/*
 * Wraps an ExecutorService in two ways. execute hands commands straight to it, while chain
 * attaches each action to the stored tail with then on the same service and keeps the result as
 * the new tail.
 */
package app.concurrency;

import app.core.CompletedFutures;

import app.dispatch.FutureCompleter;

import app.tasks.BrazeConfigHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ChainedExecutor implements Executor {
    @Override
    public final void execute(final Runnable command) {
        this.delegate.execute(command);
    }

    public final ExecutorService delegate;

    public final Object lock;

    public BrazeConfigHolder tail;

    public ChainedExecutor(final ExecutorService delegate) {
        this.delegate = delegate;
        this.lock = new Object();
        this.tail = CompletedFutures.completed(null);
    }

    public final BrazeConfigHolder chain(final Runnable action) {
        // The lock makes reading and replacing tail a single step, so two concurrent chain calls
        // cannot both attach to the same tail.
        synchronized (this.lock) {
            BrazeConfigHolder piped = this.tail.then(this.delegate, new FutureCompleter(23, action));
            this.tail = piped;
            return piped;
        }
    }
}
