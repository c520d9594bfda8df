/*
 * Holds the paused state of the view model's applyProductSelection, with a slot for a Function2
 * block. On resumption it stores the outcome and calls that method again with this object and null
 * as the first argument.
 */
package app.collection2;

import coroutineimpl.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public Function2 block;
    public int label;
    public final CollectionProductsComponent viewModel;

    public StateContinuation(CollectionProductsComponent collectionViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= 0x80000000;
        return this.viewModel.applyProductSelection(null, this);
    }
}
