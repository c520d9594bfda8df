/*
 * Saved state for a suspended SuspendStep.run call. Unlike its sibling continuations, it stores
 * the resumed object in result rather than value, then flags slots and calls run with null and
 * itself.
 */
package app.scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManagerSyncContinuation extends ContinuationImpl {
    public final SuspendStep owner;
    public Object pendingSlots;
    public Object result;
    public int slots;
    public Object value;

    public ManagerSyncContinuation(SuspendStep suspendStep, Continuation continuation) {
        super(continuation);
        this.owner = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells run that it is resuming.
        this.slots |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
