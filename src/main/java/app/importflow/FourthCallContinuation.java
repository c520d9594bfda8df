package app.importflow;

import app.paging.SuspendSwitch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes a suspending {@code SuspendSwitch.invoke} call.
 */
public final class FourthCallContinuation extends ContinuationImpl {
    public final SuspendSwitch delegate;
    public Object firstArg;  // state saved across suspension
    public Object result;  // result storage
    public int flags;
    public Object secondArg;  // state saved across suspension

    public FourthCallContinuation(SuspendSwitch delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value in result and sets the sign bit, so invoke continues from the
        // state saved in this continuation.
        this.flags |= Integer.MIN_VALUE;
        return delegate.invoke(null, this);
    }
}
