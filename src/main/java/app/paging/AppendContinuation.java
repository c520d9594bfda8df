/*
 * Keeps the state of a suspended SuspendSwitch.a call: the result, the label and two saved values.
 * Resuming sets the label's top bit and calls a again with this object.
 */
package app.paging;

public final class AppendContinuation extends Jc.c_2 {
    public Object result;
    public int label;
    public Object value$0;
    public Object value$1;
    public final SuspendSwitch this$0;

    public AppendContinuation(SuspendSwitch suspendSwitch, Hc.a_2 continuation) {
        super(continuation);
        this.this$0 = suspendSwitch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
