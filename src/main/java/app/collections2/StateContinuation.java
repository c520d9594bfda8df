/*
 * Resumption frame for CollectionViewModel.collectAnalyticsParams that keeps a title, a ListId and
 * a count across suspension. invokeSuspend saves the result, sets state's sign bit and calls
 * collectAnalyticsParams with null and itself.
 */
package app.collections2;

import app.collection3.ListId;
import Jc.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public final CollectionViewModel owner;
    public String title;
    public ListId entry;
    public int count;
    public Object result;
    public int state;

    public StateContinuation(CollectionViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collectAnalyticsParams(null, this);
    }
}
