/*
 * Holds a ScanListKey, a Provider2, a ScanListRepository and an int step while
 * ScanListQuantityChanger.changeQuantity is suspended. On resume it saves the result, marks the
 * label with Integer.MIN_VALUE and calls changeQuantity again with this frame to continue.
 */
package app.collection4;

import app.settings.ScanListKey;
import app.settings.ScanListRepository;

import model.Provider2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public ScanListKey L$0;
    public Provider2 L$1;
    public ScanListRepository L$2;
    public int label;
    public int step;
    public Object result;
    public final ScanListQuantityChanger this$0;

    public SyncContinuation(ScanListQuantityChanger scanListQuantityChanger, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scanListQuantityChanger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.changeQuantity(null, null, this);
    }
}
