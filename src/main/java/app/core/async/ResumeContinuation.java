/*
 * Resumes a suspended DispatchCollector.collect call. The label and the L$ fields keep state
 * between suspensions, and invokeSuspend feeds the delivered result back by calling collect again
 * with this object.
 */
package app.core.async;

import app.collection2.DispatchCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public final DispatchCollector collector;

    public ResumeContinuation(DispatchCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so collect can tell it apart from a fresh call and
        // reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
