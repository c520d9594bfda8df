/*
 * Resumption frame for SuspendSwitch.invoke that keeps two values. On resume it stores the result,
 * ORs Integer.MIN_VALUE into label without touching its lower bits, and calls owner.invoke with
 * null and itself.
 */
package app.collections2;

import app.paging.SuspendSwitch;
import Hc.Continuation;
import Jc.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public final SuspendSwitch owner;
    public Object first;
    public Object second;
    public Object result;
    public int label;

    public FirstStepContinuation(SuspendSwitch owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke((Object) null, (Continuation) this);
    }
}
