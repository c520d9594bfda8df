/*
 * Resumption frame for SuspendSwitch.invoke that holds two saved values and the last result.
 * invokeSuspend sets label's top bit and re-enters owner.invoke, passing null and this frame.
 */
package app.collections2;

import app.paging.SuspendSwitch;
import Hc.Continuation;
import Jc.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final SuspendSwitch owner;
    public Object first;
    public Object second;
    public Object result;
    public int label;

    public LoadContinuation(SuspendSwitch owner, Continuation continuation) {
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
