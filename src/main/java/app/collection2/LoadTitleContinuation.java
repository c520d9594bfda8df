/*
 * Holds the paused state of the static CollectionProductsComponent.loadCollectionTitle. On
 * resumption it stores the outcome and re-enters that method for the same view model, with null as
 * the second argument.
 */
package app.collection2;

import app.collection3.CollectionId;
import coroutineimpl.ContinuationImpl;

public final class LoadTitleContinuation extends ContinuationImpl {
    public CollectionId collectionId;
    public int label;
    public Object result;
    public final CollectionProductsComponent viewModel;

    public LoadTitleContinuation(CollectionProductsComponent collectionViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= 0x80000000;
        return CollectionProductsComponent.loadCollectionTitle(this.viewModel, null, this);
    }
}
