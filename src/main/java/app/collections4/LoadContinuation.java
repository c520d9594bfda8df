/*
 * Resume point for runClearShareSettings on a CollectionPickerComponent. The resumed value is kept
 * in result and the method is called again with this continuation as its only argument.
 */
package app.collections4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectionPickerComponent viewModel;

    public LoadContinuation(CollectionPickerComponent viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 leaves the lower bits of label unchanged.
        this.label |= 0x80000000;
        return this.viewModel.runClearShareSettings(this);
    }
}
