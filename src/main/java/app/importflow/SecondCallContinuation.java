package app.importflow;

import app.coroutine.SuspendCases;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes a suspending {@code SuspendCases.invokeSuspend} call.
 */
public final class SecondCallContinuation extends ContinuationImpl {
    public final SuspendCases delegate;
    public Object firstArg;  // state saved across suspension
    public Object result;  // result storage
    public int flags;
    public Object secondArg;  // state saved across suspension

    public SecondCallContinuation(SuspendCases delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of flags before re-entering invokeSuspend with this continuation,
        // marking the call as a resumption rather than a new call.
        this.flags |= Integer.MIN_VALUE;
        return delegate.invokeSuspend(null, this);
    }
}
