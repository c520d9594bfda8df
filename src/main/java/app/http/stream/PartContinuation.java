/*
 * Saved state for a suspended AuthChildConfig.readPart call, keeping the ResponseBody part and its
 * read channel across suspension together with the resumed value and label.
 */
package app.http.stream;

import io.ktor.utils.io.ByteReadChannel;

import app.response.ResponseBody;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PartContinuation extends ContinuationImpl {
    public ResponseBody part;
    public ByteReadChannel channel;
    public Object result;
    public int label;

    public PartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keep the value delivered on resume.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuthChildConfig.readPart(null, null, null, null, null, this);
    }
}
