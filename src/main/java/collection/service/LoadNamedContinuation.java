/*
 * Resumes a suspended CollectionApiImpl.getPriceHistory call: invokeSuspend records the delivered
 * result and re-enters that method with this continuation.
 */
package collection.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadNamedContinuation extends ContinuationImpl {
    public String name;
    public long timeMillis;
    public jd.D_2 session;
    public Object result;
    public int label;
    public final CollectionApiImpl api;

    public LoadNamedContinuation(CollectionApiImpl collectionApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.api = collectionApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, getPriceHistory sees a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.api.getPriceHistory(0L, null, this);
    }
}
