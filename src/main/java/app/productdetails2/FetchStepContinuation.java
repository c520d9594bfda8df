/*
 * Saves the progress of a suspended SettingsFlow.emit call so that, on resumption, emit runs again
 * with this object and continues from the stored label.
 */
package app.productdetails2;

import app.settings.SettingsFlow;

import kotlin.coroutines.Continuation;

public final class FetchStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SettingsFlow this$0;
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;

    public FetchStepContinuation(final SettingsFlow $receiver, final Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumption without losing the resume point held in the
        // lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
