/*
 * Combines two futures into one Task. firstCompleted registers a single listener on both futures,
 * running on a shared direct executor, and returns the task of a completer that the listener was
 * given.
 */
package app.concurrency;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.measurement.DirectExecutor;

import app.holder.TypedHolder;

import app.listeners.CompletionListener;

import app.tasks.BrazeConfigHolder;
import app.tasks.Task;
import app.tasks.TaskCompleter;

public abstract class FutureUtils {

    public static final DirectExecutor defaultExecutor;

    public static Task firstCompleted(final BrazeConfigHolder first, final BrazeConfigHolder second) {
        TypedHolder completer = new TypedHolder(15);
        TaskCompleter completer2 = new TaskCompleter((TypedHolder) completer.data);
        // One AtomicBoolean, false at the start, is shared by the callbacks from both futures, so
        // both see the same flag.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CompletionListener listener = new CompletionListener(completer2, atomicBoolean, completer, 6);
        DirectExecutor executor = FutureUtils.defaultExecutor;
        first.then(executor, listener);
        second.then(executor, listener);
        return completer2.task;
    }

    static {
        DirectExecutor executor = new DirectExecutor(0);
        defaultExecutor = executor;
    }
}
