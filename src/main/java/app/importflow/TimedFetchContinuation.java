/*
 * Holds the state of a suspended TextImportComponent.handleImportError call (the error, the
 * ApiErrorDetails source, start time, elapsed time and attempt count) and re-enters that static
 * method with owner and itself on resume.
 */
package app.importflow;

import app.cards.ApiErrorDetails;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@code TextImportComponent.handleImportError}.
 */
public final class TimedFetchContinuation extends ContinuationImpl {
    public final TextImportComponent owner;
    public Exception error;
    public ApiErrorDetails source;
    public long startTime;
    public long elapsed;
    public int attempt;
    public Object result;  // result storage
    public int flags;

    public TimedFetchContinuation(TextImportComponent owner,
                                  ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // The null, 0L and 0 arguments are constants; the saved error, timings and attempt count
        // stay in this object's fields.
        return TextImportComponent.handleImportError(this.owner,
            null, 0L, 0, this
        );
    }
}
