/*
 * Sixth continuation for SuspendSwitch.invoke; when resumed it saves the result, sets the sign bit
 * of label and calls invoke again with a null first argument and itself, returning that call's
 * value.
 */
package app.scanner;

import app.paging.SuspendSwitch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendSwitchSixthContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public final SuspendSwitch this$0;
    public int label;

    public SuspendSwitchSixthContinuation(SuspendSwitch suspendSwitch, Continuation continuation) {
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
