/*
 * Keeps the paused state of ScanListComponent.exportCollection; on resume it saves the result,
 * sets the sign bit of label and calls exportCollection again with itself.
 */
package app.scanner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanListLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScanListComponent viewModel;

    public ScanListLoadContinuation(ScanListComponent scanListComponent, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = scanListComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.exportCollection(this);
    }
}
