/*
 * Keeps the paused state of ItemFilterFlow.emit; on resume it stores the incoming result, sets the
 * sign bit of label and calls emit again with a null value and itself as the continuation.
 */
package app.scanner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemFilterContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public final ItemFilterFlow this$0;
    public int label;

    public ItemFilterContinuation(ItemFilterFlow itemFilterFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = itemFilterFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
