/*
 * Holds the suspended state of ProductViewModel.queryProducts, with two long slots, an int slot, a
 * string and a query. Resuming calls the static queryProducts$default entry with zero and null
 * arguments plus this object.
 */
package app.productdetails2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductQueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public int I$0;
    public long J$1;
    public final ProductViewModel this$0;
    public String L$0;
    public ProductQuery L$1;
    public int label;
    public Object result;

    public ProductQueryContinuation(final ProductViewModel $receiver, final ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks a resumption without changing the resume point in
        // its lower bits.
        this.label |= Integer.MIN_VALUE;
        return ProductViewModel.queryProducts$default(this.this$0, 0L, null, 0, null, this);
    }
}
