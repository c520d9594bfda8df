/*
 * Holds the saved state of a suspended collector.emit call. Resuming stores the result, flags the
 * label, and calls emit again with a null value and this object.
 */
package app.createimport;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * Public slots for values held across a suspension; this class never reads them.
     */
    public Object savedFirst;
    public Object savedSecond;
    public final FlowCollector collector;

    public ObserveContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
