/*
 * Saved state for a suspended AuthChildConfig.readMultipart call: four untyped slots, a parts
 * list, the resumed value and the label that tells readMultipart where to continue.
 */
package app.http.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class MultipartContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public List parts;
    public Object result;
    public int label;

    public MultipartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters readMultipart with this object as its continuation.
        return AuthChildConfig.readMultipart(null, null, null, null, null, null, null, this);
    }
}
