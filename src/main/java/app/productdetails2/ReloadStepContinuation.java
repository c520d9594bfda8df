/*
 * Holds the resume state of a suspended FilteringCollector.emit call; when resumed it saves the
 * delivered value and calls emit again with this same object.
 */
package app.productdetails2;

import kotlin.coroutines.Continuation;

public final class ReloadStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FilteringCollector this$0;
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;

    public ReloadStepContinuation(final FilteringCollector $receiver, final Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit flags the resumption, and the lower bits of label still give the resume
        // point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
