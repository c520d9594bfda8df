/*
 * Frame for ProductMarketService.fetchLatestSales while it is suspended, with its long kept in
 * J$0. Resuming stores the result, marks the label and calls fetchLatestSales again with this
 * frame.
 */
package app.collection4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public long J$0;
    public int label;
    public Object result;
    public final ProductMarketService this$0;

    public DelayContinuation(ProductMarketService productMarketService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productMarketService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchLatestSales(0L, this);
    }
}
