/*
 * Holds the saved state of a suspended factory.produce call. On resume it stores the result, flags
 * the label, and hands this object back to produce with its other arguments null.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ResultFactory factory;

    public SuspendContinuation(ResultFactory factory, ContinuationImpl completion) {
        super(completion);
        this.factory = factory;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.factory.produce(null, null, null, this);
    }
}
