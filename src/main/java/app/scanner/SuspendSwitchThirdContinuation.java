/*
 * Third continuation for SuspendSwitch.invoke; on resume it records the incoming result, sets the
 * sign bit of label and re-enters invoke with a null first argument and itself, returning invoke's
 * result.
 */
package app.scanner;

import app.paging.SuspendSwitch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendSwitchThirdContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public final SuspendSwitch this$0;
    public int label;

    public SuspendSwitchThirdContinuation(SuspendSwitch suspendSwitch, Continuation continuation) {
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
