/*
 * Keeps the suspended state of ProductViewModel.saveSelection, with typed slots for two product
 * details, a string, a query and an int. Resuming calls the static saveSelection$default entry
 * with null and zero arguments plus this object.
 */
package app.productdetails2;

import app.model.ProductDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemSortContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public final ProductViewModel this$0;
    public ProductDetail L$0;
    public String L$1;
    public ProductQuery L$2;
    public ProductDetail L$3;
    public int label;
    public Object result;

    public ItemSortContinuation(final ProductViewModel $receiver, final ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit of label marks a resumption; the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return ProductViewModel.saveSelection$default(this.this$0, null, null, null, 0, null, this);
    }
}
