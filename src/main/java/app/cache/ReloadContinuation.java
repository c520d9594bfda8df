/*
 * Continuation for AddProductsViewModel.addToCollection that keeps only a label and a result;
 * invokeSuspend records the resumed value, flags resumption in the sign bit of label and calls
 * addToCollection again with this object.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AddProductsViewModel viewModel;

    public ReloadContinuation(AddProductsViewModel addProductsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = addProductsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AddProductsViewModel.addToCollection(this.viewModel, null, this);
    }
}
