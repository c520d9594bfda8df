/*
 * Holds the suspended state of ProductViewModel.loadCurrentProduct in one product detail slot;
 * when resumed, it calls loadCurrentProduct again with this object.
 */
package app.productdetails2;

import app.model.ProductDetail;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultWrapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ProductViewModel this$0;
    public ProductDetail L$0;
    public int label;
    public Object result;

    public ResultWrapContinuation(final ProductViewModel $receiver, final ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.loadCurrentProduct(null, this);
        // A suspension marker is returned unchanged so the caller keeps waiting; any other value
        // is boxed in a new kotlin.Result before being returned.
        return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : new Result<>(value);
    }
}
