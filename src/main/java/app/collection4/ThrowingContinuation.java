/*
 * Frame for ErrorAlertHandler.showErrorAlert while it is suspended, with an Exception slot.
 * Resuming records the result, sets the label's sign bit and re-enters showErrorAlert with this
 * frame.
 */
package app.collection4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrowingContinuation extends ContinuationImpl {
    public Exception exception;
    public int label;
    public Object result;
    public final ErrorAlertHandler this$0;

    public ThrowingContinuation(ErrorAlertHandler errorAlertHandler, ContinuationImpl completion) {
        super(completion);
        this.this$0 = errorAlertHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showErrorAlert(null, this);
    }
}
