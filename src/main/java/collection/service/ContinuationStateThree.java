/*
 * Saved state for a suspended CollectionApiImpl.fetchLatestSales call, keeping a long timestamp
 * and a ScopeHandle while it waits; resuming calls fetchLatestSales on the same owner.
 */
package collection.service;

import async.ScopeHandle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStateThree extends ContinuationImpl {
    public long timestamp;
    public ScopeHandle flow;
    public Object result;
    public int label;
    public final CollectionApiImpl owner;

    public ContinuationStateThree(CollectionApiImpl repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The long argument passed on resume is 0.
        return owner.fetchLatestSales(0L, this);
    }
}
