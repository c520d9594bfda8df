package app.task;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import jd.l_2;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * The boolean flips on the first outcome, so the continuation resumes at most once and later
 * onResult or onError calls are dropped.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final l_2 continuation;

    public ContinuationOutcomeReceiver(l_2 continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final void onResult(Object result) {
        if (compareAndSet(false, true)) {
            Result.Companion companion = Result.Companion;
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
        Result.Companion companion = Result.Companion;
        l_2 cancellableContinuation = this.continuation;
        // An error resumes with a failed Result wrapping the throwable.
        result = ResultKt.createFailure(error);
        cancellableContinuation.resumeWith(result);
    }
}
