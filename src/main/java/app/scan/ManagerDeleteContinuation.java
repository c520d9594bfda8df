/*
 * Holds the saved locals of a suspended SuspendStep.run call. On resume, invokeSuspend records the
 * incoming value and calls run again with a null first argument and itself as continuation.
 */
package app.scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManagerDeleteContinuation extends ContinuationImpl {
    public final SuspendStep owner;
    public Object result;
    public int slots;
    public Object value;
    public Object pending;

    public ManagerDeleteContinuation(SuspendStep suspendStep, Continuation continuation) {
        super(continuation);
        this.owner = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks this object as a resumption rather than a fresh call.
        this.slots |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
