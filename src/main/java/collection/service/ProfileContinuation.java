/*
 * Resumes a suspended CollectionApiImpl.searchProducts call: invokeSuspend keeps the delivered
 * result and re-enters searchProducts, handing over this continuation.
 */
package collection.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public String userId;
    public SearchProductsRequest profile;
    public jd.D_2 session;
    public Object result;
    public int label;
    public final CollectionApiImpl api;

    public ProfileContinuation(CollectionApiImpl collectionApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.api = collectionApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call to searchProducts as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.api.searchProducts(null, null, this);
    }
}
