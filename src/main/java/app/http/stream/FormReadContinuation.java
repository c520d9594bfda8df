/*
 * Minimal saved state for a suspended AuthChildConfig.readForm call; it keeps only the resumed
 * value and the label, with no other fields to restore.
 */
package app.http.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FormReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public FormReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuthChildConfig.readForm(null, null, null, null, null, this);
    }
}
