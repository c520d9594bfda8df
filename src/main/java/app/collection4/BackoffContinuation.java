/*
 * Holds the suspended state of ProductMarketService.fetchVolatility, keeping a long in J$0 plus
 * the label. On resume it stores the result, flags the label and calls fetchVolatility again with
 * this frame.
 */
package app.collection4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackoffContinuation extends ContinuationImpl {
    public long J$0;
    public int label;
    public Object result;
    public final ProductMarketService this$0;

    public BackoffContinuation(ProductMarketService productMarketService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productMarketService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchVolatility(0L, 0, this);
    }
}
