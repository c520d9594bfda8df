/*
 * Saved state for a suspended CollectionApiImpl.fetchItemsWithUpdatedPrices call, bound to its
 * owner and keeping a CollectionId and a ScopeHandle across suspension along with the resumed
 * value and label.
 */
package collection.service;

import app.collection3.CollectionId;

import async.ScopeHandle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStateOne extends ContinuationImpl {
    public CollectionId state;
    public ScopeHandle flow;
    public Object result;
    public int label;
    public final CollectionApiImpl owner;

    public ContinuationStateOne(CollectionApiImpl repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchItemsWithUpdatedPrices(null, this);
    }
}
