/*
 * Holds the suspended state of a SettingsFlow.emit call; resuming stores the delivered value and
 * re-enters emit with this same object, which continues from the stored label.
 */
package app.productdetails2;

import app.settings.SettingsFlow;

import kotlin.coroutines.Continuation;

public final class WishlistStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SettingsFlow this$0;
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;

    public WishlistStepContinuation(final SettingsFlow $receiver, final Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumption while the lower bits of label keep the resume
        // point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
