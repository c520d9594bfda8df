/*
 * Keeps the collection id and label of a suspended resolveCollectionName call on
 * AddProductsViewModel; resuming stores the result in value and re-enters that method.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.collection3.CollectionId;

public final class QueryContinuation extends ContinuationImpl {
    public CollectionId collectionId;
    public int label;
    public final AddProductsViewModel viewModel;
    public Object value;

    public QueryContinuation(AddProductsViewModel addProductsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = addProductsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes this object as the continuation, while the id argument is null on this path.
        return this.viewModel.resolveCollectionName(null, this);
    }
}
