/*
 * Keeps the progress of SearchFlowCollector.emit while it is suspended, with two saved objects.
 * Resuming stores the incoming result, flags the label with its top bit and re-enters emit with
 * this frame.
 */
package app.collection4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final SearchFlowCollector this$0;

    public StateContinuation(SearchFlowCollector searchFlowCollector, Continuation completion) {
        super(completion);
        this.this$0 = searchFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
