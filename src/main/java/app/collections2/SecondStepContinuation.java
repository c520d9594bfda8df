/*
 * Resumption frame for SuspendSwitch.invoke that keeps two values across a suspension. On resume
 * it records the result, sets label's sign bit and calls owner.invoke again with null and this
 * frame.
 */
package app.collections2;

import app.paging.SuspendSwitch;
import Hc.Continuation;
import Jc.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    public final SuspendSwitch owner;
    public Object first;
    public Object second;
    public Object result;
    public int label;

    public SecondStepContinuation(SuspendSwitch owner, Continuation continuation) {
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
