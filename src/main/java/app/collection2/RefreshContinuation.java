/*
 * Holds the paused state of DispatchCollector.emit, with slots for items, state and value. On
 * resumption it stores the outcome and calls emit again with this object.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineimpl.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedItems;
    public Object savedState;
    public Object savedValue;
    public final DispatchCollector collector;

    public RefreshContinuation(DispatchCollector dispatchCollector, Continuation continuation) {
        super(continuation);
        this.collector = dispatchCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
