/*
 * Keeps the state of ProductMarketService.fetchListings between suspensions, with a long in J$0.
 * On resume the result is stored, the label is flagged by its top bit and fetchListings is called
 * again with this frame.
 */
package app.collection4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepeatContinuation extends ContinuationImpl {
    public long J$0;
    public int label;
    public Object result;
    public final ProductMarketService this$0;

    public RepeatContinuation(ProductMarketService productMarketService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productMarketService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchListings(0L, null, this);
    }
}
