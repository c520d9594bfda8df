/*
 * Resumption frame for a suspending step of SuspendSwitch.invoke that keeps three values across
 * the suspension. On resume it saves the result, sets label's top bit and re-enters owner.invoke
 * with null and itself.
 */
package app.collections2;

import app.paging.SuspendSwitch;
import Hc.Continuation;
import Jc.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final SuspendSwitch owner;
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public int label;

    public FetchContinuation(SuspendSwitch owner, Continuation continuation) {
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
