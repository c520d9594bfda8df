/*
 * Another frame for FilteringCollector.emit, holding two saved objects, the label and the last
 * result. Resuming records that result, marks the label with Integer.MIN_VALUE and re-enters emit
 * with this instance.
 */
package app.collection4;

import app.productdetails2.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final FilteringCollector this$0;

    public ReloadContinuation(FilteringCollector filteringCollector, Continuation completion) {
        super(completion);
        this.this$0 = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
