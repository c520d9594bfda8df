/*
 * Holds the resume state of a suspended CoroutineStateMachine.emit call; when resumed it stores
 * the delivered value and calls emit again with this object.
 */
package app.productdetails2;

import app.coroutine2.CoroutineStateMachine;

import kotlin.coroutines.Continuation;

public final class LoadStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CoroutineStateMachine this$0;
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;

    public LoadStepContinuation(final CoroutineStateMachine $receiver, final Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit of label flags a resumption while the resume point stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
