/*
 * Holds the suspended state of DispatchCollector.a while it waits: two spilled locals, the value
 * it resumes with, and the state label.
 */
package app.collection.select;

import app.collection2.DispatchCollector;

import Hc.a_2;

public final class ClearStateContinuation extends Jc.c_2 {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final DispatchCollector collector;

    public ClearStateContinuation(DispatchCollector dispatchCollector, a_2 continuation) {
        super(continuation);
        this.collector = dispatchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets the re-entered call to a see that this frame is being
        // resumed, not started fresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.a(null, this);
    }
}
