/*
 * Holds a ProductKey and the label while ProductRepositoryImpl.loadProduct is suspended. On resume
 * it stores the incoming result, sets the label's sign bit and calls loadProduct again with this
 * frame.
 */
package app.collection4;

import app.collection3.ProductKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelContinuation extends ContinuationImpl {
    public ProductKey L$0;
    public int label;
    public Object result;
    public final ProductRepositoryImpl this$0;

    public ModelContinuation(ProductRepositoryImpl productRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.this$0 = productRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProduct(null, null, this);
    }
}
