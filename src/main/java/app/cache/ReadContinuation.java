/*
 * Suspension frame for SuspendCases.invokeSuspend, holding the resume result, the label and two
 * saved values. On resumption it stores the result, flags the label and calls back with this
 * frame.
 */
package app.cache;

import app.coroutine.SuspendCases;
import suspending.Continuation;

public final class ReadContinuation extends Continuation {
    public Object result;
    public int label;
    public Object firstSaved;
    public Object secondSaved;
    public final SuspendCases cases;

    public ReadContinuation(SuspendCases suspendCases, coroutines.Continuation continuation) {
        super(continuation);
        this.cases = suspendCases;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the callee that it is resuming this frame
        this.label |= Integer.MIN_VALUE;
        return this.cases.invokeSuspend(null, this);
    }
}
