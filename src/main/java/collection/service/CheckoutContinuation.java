/*
 * Resumes a suspended WishlistService.getLists call by storing the delivered result and
 * re-entering getLists with this same continuation object.
 */
package collection.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

/**
 * Keeps the session alive while getLists is suspended.
 */
public final class CheckoutContinuation extends ContinuationImpl {
    public CoroutineScope session;
    public Object result;
    public int label;
    public final WishlistService service;

    public CheckoutContinuation(WishlistService wishlistService, ContinuationImpl continuation) {
        super(continuation);
        this.service = wishlistService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells getLists that this call is a resumption, not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.service.getLists(this);
    }
}
