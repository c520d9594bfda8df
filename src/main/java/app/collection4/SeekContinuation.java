/*
 * Holds a CollectionProduct, a CollectionId, a QuantifiedProduct and an int step while
 * ProductRepositoryImpl.updateCollections is suspended. Resuming saves the incoming result, marks
 * the label with Integer.MIN_VALUE and re-enters updateCollections with this frame, so it
 * continues from the stored step.
 */
package app.collection4;

import app.collection3.CollectionId;
import app.collection3.CollectionProduct;
import app.collection3.QuantifiedProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeekContinuation extends ContinuationImpl {
    public CollectionProduct L$0;
    public CollectionId L$1;
    public QuantifiedProduct L$2;
    public int label;
    public int step;
    public Object result;
    public final ProductRepositoryImpl this$0;

    public SeekContinuation(ProductRepositoryImpl productRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateCollections(null, 0, null, null, this);
    }
}
