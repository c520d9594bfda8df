/*
 * Saves the state of ProductMarketService.fetchPrices, a long in J$0 plus the label, across a
 * suspension. Resuming stores the value, flags the label and calls fetchPrices again with this
 * frame.
 */
package app.collection4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitContinuation extends ContinuationImpl {
    public long J$0;
    public int label;
    public Object result;
    public final ProductMarketService this$0;

    public WaitContinuation(ProductMarketService productMarketService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productMarketService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPrices(0L, 0, this);
    }
}
