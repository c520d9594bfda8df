/*
 * Keeps the state of a suspended TextImportComponent.retryPartialImport call, including the
 * PartialErrorDetails in state, and on resume re-enters retryPartialImport on owner with itself as
 * continuation.
 */
package app.importflow;

import app.cards.PartialErrorDetails;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@code TextImportComponent.retryPartialImport}.
 */
public final class StateUpdateContinuation extends ContinuationImpl {
    public final TextImportComponent owner;
    public PartialErrorDetails state;
    public Object result;  // result storage
    public int flags;

    public StateUpdateContinuation(TextImportComponent owner,
                                   ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // The first argument is null; the saved PartialErrorDetails is carried only in the state
        // field.
        return owner.retryPartialImport(
            null, this
        );
    }
}
