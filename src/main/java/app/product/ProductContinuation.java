/*
 * Keeps the owner and the result for a suspended SearchComponent.loadProductDetails call, and
 * re-enters that static method with this object when resumed.
 */
package app.product;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {
    public int label;
    public final SearchComponent owner;
    public Object result;

    public ProductContinuation(SearchComponent searchComponent, ContinuationImpl continuation) {
        super(continuation);
        this.owner = searchComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes here; the lower label bits stay as they were before the
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return SearchComponent.loadProductDetails(this.owner, this);
    }
}
