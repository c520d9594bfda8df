/*
 * Keeps the product sku, details and label of a suspended AddProductsViewModel.createProduct call,
 * and re-enters that static method when resumed.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.collection3.ProductDetails;
import app.collection3.ProductSku;

public final class CollectionContinuation extends ContinuationImpl {
    public ProductSku sku;
    public ProductDetails details;
    public int label;
    public Object result;
    public final AddProductsViewModel viewModel;

    public CollectionContinuation(AddProductsViewModel addProductsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = addProductsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling createProduct with nulls for its two value parameters and this object
        // as the continuation.
        return AddProductsViewModel.createProduct(this.viewModel, null, null, this);
    }
}
