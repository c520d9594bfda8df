package app.importflow;

import app.paging.SuspendSwitch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes a suspending {@code SuspendSwitch.invoke} call.
 */
public final class FirstCallContinuation extends ContinuationImpl {
    public final SuspendSwitch delegate;
    public Object firstArg;  // state saved across suspension
    public Object result;  // result storage
    public int flags;
    public Object secondArg;  // state saved across suspension

    public FirstCallContinuation(SuspendSwitch delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of flags before re-entering invoke with this continuation, marking the
        // call as a resumption of this saved frame.
        this.flags |= Integer.MIN_VALUE;
        // Reads its state from this continuation, so the argument passed here is null.
        return
        this.delegate.invoke(null, this);
    }
}
