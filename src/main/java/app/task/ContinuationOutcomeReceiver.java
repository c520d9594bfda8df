/*
 * Bridges an Android OutcomeReceiver callback to a suspended coroutine. The first call to onResult
 * or onError resumes the continuation with a value or a failure, and the AtomicBoolean, false
 * until then, turns every later call into a no-op.
 */
package app.task;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.ResultKt;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final CancellableContinuation continuation;

    public ContinuationOutcomeReceiver(CancellableContinuation continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final void onResult(Object result) {
        // compareAndSet lets only one callback win, even across threads, so the continuation is
        // resumed at most once.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }

    public final void onError(Throwable error) {
        Object result;
        if (!compareAndSet(false, true)) {
            return;
        }
        result = ResultKt.createFailure(error);
        this.continuation.resumeWith(result);
    }
}
