/*
 * Cancels a PendingWork at most once. The first call sets cancelled and running under the lock and
 * then runs the work's cancellation outside it; repeat calls return at once. Finally running is
 * cleared and threads waiting on this monitor are woken.
 */
package app.task;

import app.cancellation.Cancellable;
import app.work.PendingWork;

public final class TaskCanceller {
    public boolean cancelled;
    // true while the pending work is being cancelled
    public boolean running;
    public PendingWork pending;

    public final void cancel() {
        PendingWork work;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.running = true;
            work = this.pending;
        }
        if (work != null) {
            try {
                Runnable action = (Runnable) work.action;
                Cancellable cancellable = (Cancellable) work.cancellable;
                Runnable onCancelled = (Runnable) work.onCancelled;
                // With no action set, the cancellable is cancelled and onCancelled runs after it;
                // otherwise only the action runs.
                if (action == null) {
                    cancellable.cancel();
                    onCancelled.run();
                } else {
                    action.run();
                }
            } catch (Throwable e) {
                // Even on failure, running is cleared and waiters are woken before the error is
                // rethrown, so no waiter is left blocked.
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }
}
