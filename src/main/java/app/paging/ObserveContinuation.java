/*
 * Keeps the state of a suspended SuspendCases.a call: the resume result, the label and two saved
 * values. Resuming stores the result, sets the label's top bit and calls a again with itself.
 */
package app.paging;

import app.coroutine.SuspendCases;

public final class ObserveContinuation extends Jc.c_2 {
    public Object result;
    public int label;
    public Object value$0;
    public Object value$1;
    public final SuspendCases this$0;

    public ObserveContinuation(SuspendCases suspendCases, Hc.a_2 continuation) {
        super(continuation);
        this.this$0 = suspendCases;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
