/*
 * Resumes a suspended CollectionApiImpl.getSkuDetails call by saving the delivered result and
 * calling getSkuDetails again with itself.
 */
package collection.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryCountContinuation extends ContinuationImpl {
    public int attempt;
    public jd.D_2 session;
    public Object result;
    public int label;
    public final CollectionApiImpl api;

    public RetryCountContinuation(CollectionApiImpl collectionApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.api = collectionApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells getSkuDetails that this is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.api.getSkuDetails(0, this);
    }
}
