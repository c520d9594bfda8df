/*
 * Continuation for a SuspendStep; it keeps the step's label, its last result and two saved values
 * across a suspension.
 */
package app.collection;

import app.scan.SuspendStep;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class SyncContinuation extends ContinuationImpl {
    public final SuspendStep delegate;
    public int label;
    public Object result;
    public Object savedState;
    public Object savedArg;

    public SyncContinuation(SuspendStep delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume it stores the result, sets the sign bit of label, and re-enters delegate.run
        // with a null first argument, leaving this object to carry the state.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.run(null, this);
    }
}
