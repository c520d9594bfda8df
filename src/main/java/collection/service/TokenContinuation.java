/*
 * Resumes WishlistService.createToken after a suspension and wraps its completed String in a
 * CollectionIdResponse.
 */
package collection.service;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public CreateCollectionRequest tokenSource;
    public jd.D_2 session;
    public Object result;
    public int label;
    public final WishlistService service;

    public TokenContinuation(WishlistService wishlistService, ContinuationImpl continuation) {
        super(continuation);
        this.service = wishlistService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objCreateToken = this.service.createToken(null, this);
        // COROUTINE_SUSPENDED passes through untouched, since wrapping it would look like a
        // finished value; otherwise the result must be a String or the cast fails.
        if (objCreateToken == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objCreateToken;
        }
        return new CollectionIdResponse((String) objCreateToken);
    }
}
