/*
 * Continuation for FilteringCollector.emit, holding its label, last result and two saved values
 * while emit is suspended.
 */
package app.collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    public final FilteringCollector owner;
    public Object result;
    public Object savedState;
    public Object savedArg;
    public int label;

    public RetryContinuation(FilteringCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // On resume the result is stored, the sign bit of label is set, and emit is re-entered
        // with a null value and this continuation.
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
