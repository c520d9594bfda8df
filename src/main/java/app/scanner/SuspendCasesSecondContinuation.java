/*
 * Second continuation for SuspendCases.invokeSuspend; when resumed it stores the result, sets the
 * sign bit of label and re-enters invokeSuspend with a null first argument and itself, handing
 * back that call's result.
 */
package app.scanner;

import app.coroutine.SuspendCases;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCasesSecondContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public final SuspendCases this$0;
    public int label;

    public SuspendCasesSecondContinuation(SuspendCases suspendCases, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendCases;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invokeSuspend(null, this);
    }
}
