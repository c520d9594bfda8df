/*
 * Keeps the suspended state of ProductViewModel.loadPrices, with slots for a list and two strings;
 * resuming calls loadPrices with null arguments and this object.
 */
package app.productdetails2;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceGuideLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ProductViewModel this$0;
    public ArrayList L$0;
    public String L$1;
    public String L$2;
    public int label;
    public Object result;

    public PriceGuideLoadContinuation(final ProductViewModel $receiver, final ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit of label marks a resumption; its lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPrices(null, null, null, this);
    }
}
