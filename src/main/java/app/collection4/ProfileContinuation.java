/*
 * Frame for ProductsCollectionsRepository.loadProducts while it is suspended, keeping a
 * CollectionId, a Provider2, a CollectionProduct and an int step. On resume it saves the incoming
 * value, sets the sign bit of label and calls loadProducts again with this frame.
 */
package app.collection4;

import app.collection3.CollectionId;
import app.collection3.CollectionProduct;

import model.Provider2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public CollectionId L$0;
    public Provider2 L$1;
    public CollectionProduct L$2;
    public int label;
    public int step;
    public Object result;
    public final ProductsCollectionsRepository this$0;

    public ProfileContinuation(ProductsCollectionsRepository productsCollectionsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productsCollectionsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProducts(null, null, this);
    }
}
