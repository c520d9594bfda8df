/*
 * Fifth continuation for SuspendSwitch.invoke; on resume it saves the incoming result, sets the
 * sign bit of label and calls invoke again with a null first argument and itself, returning what
 * invoke returns.
 */
package app.scanner;

import app.paging.SuspendSwitch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendSwitchFifthContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public final SuspendSwitch this$0;
    public int label;

    public SuspendSwitchFifthContinuation(SuspendSwitch suspendSwitch, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendSwitch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
