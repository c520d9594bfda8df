/*
 * Holds the suspended state of SuspendStep.run between resumptions. L$0 and L$1 keep values across
 * a suspension point, label records where to resume, and result holds the resumed value.
 */
package app.collections.deckcreate;

import app.continuation.Continuation;
import app.scan.SuspendStep;
import app.suspend.ContinuationImpl;

public final class ListFetchContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final SuspendStep source;

    public ListFetchContinuation(SuspendStep suspendStep, Continuation continuation) {
        super(continuation);
        this.source = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this re-entry as a resumption. The same run method
        // is then called again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.source.run(null, this);
    }
}
