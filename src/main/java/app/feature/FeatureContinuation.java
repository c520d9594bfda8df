/*
 * Holds the resumption state for a suspended DispatchCollector.emit call and re-enters emit when
 * resumed.
 */
package app.feature;

import app.collection2.DispatchCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureContinuation extends ContinuationImpl {
    public int label;
    public final DispatchCollector repository;
    public Object first;
    public Object second;
    public Object result;

    public FeatureContinuation(DispatchCollector dispatchCollector, Continuation continuation) {
        super(continuation);
        this.repository = dispatchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower label bits intact; emit is then called with null
        // and with this object, so the stored result reaches it through the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
