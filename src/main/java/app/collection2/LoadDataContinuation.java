/*
 * Holds the paused state of FilteringCollector.emit, with slots for state and value. On resumption
 * it records the outcome in result and calls emit again with this object.
 */
package app.collection2;

import app.productdetails2.FilteringCollector;
import coroutines.Continuation;
import coroutineimpl.ContinuationImpl;

public final class LoadDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedState;
    public Object savedValue;
    public final FilteringCollector collector;

    public LoadDataContinuation(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
