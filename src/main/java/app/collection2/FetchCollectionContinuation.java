/*
 * Holds the paused state of the static CollectionProductsComponent.fetchCollection. On resumption
 * it stores the outcome in result and re-enters fetchCollection for the same view model, with null
 * as the second argument.
 */
package app.collection2;

import app.collection3.ProductKey;
import coroutineimpl.ContinuationImpl;

public final class FetchCollectionContinuation extends ContinuationImpl {
    public ProductKey productKey;
    public int label;
    public Object result;
    public final CollectionProductsComponent viewModel;

    public FetchCollectionContinuation(CollectionProductsComponent collectionViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= 0x80000000;
        return CollectionProductsComponent.fetchCollection(this.viewModel, null, this);
    }
}
