/*
 * Saves the progress of ErrorAlertHandler.isWish17Error across a suspension. invokeSuspend stores
 * the outcome, sets the label's sign bit and calls the method again with this frame.
 */
package app.collection4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BranchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ErrorAlertHandler this$0;

    public BranchContinuation(ErrorAlertHandler errorAlertHandler, ContinuationImpl completion) {
        super(completion);
        this.this$0 = errorAlertHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isWish17Error(null, this);
    }
}
