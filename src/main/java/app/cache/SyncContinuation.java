/*
 * Suspension frame for SuspendStep.run, holding the resume result, the state label and two saved
 * values. On resumption it records the result, flags the label and calls run again with this
 * frame.
 */
package app.cache;

import app.scan.SuspendStep;
import suspending.Continuation;

public final class SyncContinuation extends Continuation {
    public Object result;
    public int label;
    public Object firstSaved;
    public Object secondSaved;
    public final SuspendStep step;

    public SyncContinuation(SuspendStep suspendStep, coroutines.Continuation continuation) {
        super(continuation);
        this.step = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells run that it is resuming this frame
        this.label |= Integer.MIN_VALUE;
        return this.step.run(null, this);
    }
}
