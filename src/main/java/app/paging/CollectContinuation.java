/*
 * Keeps the state of a suspended SuspendStep.a call: the resume result, the label and two saved
 * values. On resume it stores the result, sets the label's top bit and re-enters a with itself.
 */
package app.paging;

import app.scan.SuspendStep;

public final class CollectContinuation extends Jc.c_2 {
    public Object result;
    public int label;
    public Object value$0;
    public Object value$1;
    public final SuspendStep this$0;

    public CollectContinuation(SuspendStep suspendStep, Hc.a_2 continuation) {
        super(continuation);
        this.this$0 = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
