/*
 * Resumes a suspended CollectionApiImpl.getMagicProductDetails call: invokeSuspend records the
 * delivered result and calls that method again, passing itself as the continuation.
 */
package collection.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchSessionContinuation extends ContinuationImpl {
    public long timeMillis;
    public jd.D_2 session;
    public Object result;
    public int label;
    public final CollectionApiImpl api;

    public FetchSessionContinuation(CollectionApiImpl collectionApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.api = collectionApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets the re-entered method tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.api.getMagicProductDetails(0L, this);
    }
}
