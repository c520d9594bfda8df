/*
 * Continuation for loadCollectionTitle on a CollectionPickerComponent. collectionId keeps a value
 * across the suspension, since the method is re-entered with null.
 */
package app.collections4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public app.collection3.CollectionId collectionId;
    public Object result;
    public int label;
    public final CollectionPickerComponent viewModel;

    public UpdateContinuation(CollectionPickerComponent viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR adds bit 31 and keeps the lower bits, for example 2 becomes 0x80000002.
        this.label |= 0x80000000;
        return this.viewModel.loadCollectionTitle(null, this);
    }
}
