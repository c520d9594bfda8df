/*
 * Keeps the suspended state of SuspendStep.emit: three saved slots, the resume label and the last
 * result. Resuming stores the result and calls emit again with a null value and this continuation,
 * so emit resumes from the saved state.
 */
package uistate;

import app.scan.SuspendStep;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class StateEmitContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public final SuspendStep this$0;
    public Object third;
    public int label;
    public Object result;

    public StateEmitContinuation(SuspendStep suspendStep, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
