/*
 * Carries the suspended state of ProductViewModel.syncCollection, with typed slots for a product
 * detail, a PreferredVariant, a list and an int. Resuming passes this object to the static
 * syncCollection$default entry together with null and zero arguments.
 */
package app.productdetails2;

import app.collection3.PreferredVariant;
import app.model.ProductDetail;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public final ProductViewModel this$0;
    public ProductDetail L$0;
    public PreferredVariant L$1;
    public List L$2;
    public int label;
    public Object result;

    public ListLoadContinuation(final ProductViewModel $receiver, final ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Setting the sign bit marks this as a resumption; label's lower bits still name the
        // resume point.
        this.label |= Integer.MIN_VALUE;
        return ProductViewModel.syncCollection$default(this.this$0, null, null, 0, this);
    }
}
