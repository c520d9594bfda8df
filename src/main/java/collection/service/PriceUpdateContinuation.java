/*
 * Resumes a suspended CollectionApiImpl.getListings call: invokeSuspend stores the delivered
 * result, flags the resumption and calls getListings again with this same continuation.
 */
package collection.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import product.ProductUid;

public final class PriceUpdateContinuation extends ContinuationImpl {
    public long timeMillis;
    public ProductUid settings;
    public ListingsRequest request;
    public jd.D_2 session;
    public Object result;
    public int label;
    public final CollectionApiImpl api;

    public PriceUpdateContinuation(CollectionApiImpl collectionApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.api = collectionApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is how getListings tells a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.api.getListings(0L, null, this);
    }
}
