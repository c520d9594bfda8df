/*
 * Holds the paused state of ItemFilterFlow.emit, with slots for saved state and value. Each
 * resumption records the outcome in result and calls emit again with this object.
 */
package app.collection2;

import app.scanner.ItemFilterFlow;
import coroutines.Continuation;
import coroutineimpl.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedState;
    public Object savedValue;
    public final ItemFilterFlow upstream;

    public CollectContinuation(ItemFilterFlow itemFilterFlow, Continuation continuation) {
        super(continuation);
        this.upstream = itemFilterFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call to emit as a resumption rather than a fresh start.
        this.label |= 0x80000000;
        return this.upstream.emit(null, this);
    }
}
