/*
 * Resume point for LabelSwitchingCollector.emit. The delivered value is saved in result, and emit
 * is called again with null and this object.
 */
package app.collections4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object state;
    public Object owner;
    public final LabelSwitchingCollector collector;

    public SyncContinuation(LabelSwitchingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so a label of 3 becomes 0x80000003.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
