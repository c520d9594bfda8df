/*
 * Holds what ProductRepositoryImpl.applyProductChange keeps across its suspension points: a
 * collection id, product keys, details, collection and quantified products, a preferred variant, a
 * SKU, a boolean and an int step. invokeSuspend stores the resume value, sets the label's sign bit
 * and re-enters applyProductChange with this frame.
 */
package app.collection4;

import app.collection3.CollectionId;
import app.collection3.CollectionProduct;
import app.collection3.PreferredVariant;
import app.collection3.ProductDetails;
import app.collection3.ProductKey;
import app.collection3.ProductSku;
import app.collection3.QuantifiedProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuation extends ContinuationImpl {
    public CollectionId L$0;
    public ProductKey L$1;
    public ProductDetails L$2;
    public CollectionProduct L$3;
    public PreferredVariant L$4;
    public ProductSku L$5;
    public ProductKey L$6;
    public QuantifiedProduct L$7;
    public CollectionProduct L$8;
    public int label;
    public boolean Z$0;
    public int step;
    public Object result;
    public final ProductRepositoryImpl this$0;

    public PlaybackContinuation(ProductRepositoryImpl productRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.this$0 = productRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the lower bits as they are, and those bits still hold the step to resume
        // at.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyProductChange(null, null, null, 0, false, this);
    }
}
