/*
 * Saved state for a suspended AuthChildConfig.readChunkedBody call: the read channel, the optional
 * length, the charset, and a byte buffer with its offset and remaining count, kept while the read
 * is paused.
 */
package app.http.stream;

import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.Charset;

public final class ChunkedBodyContinuation extends ContinuationImpl {
    public Object state;
    public ByteReadChannel channel;
    /**
     * Boxed Long, so it may hold null.
     */
    public Long length;
    public Charset charset;
    public byte[] buffer;
    public int offset;
    public int remaining;
    public Object result;
    public int label;

    public ChunkedBodyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuthChildConfig.readChunkedBody(null, null, null, null, null, this);
    }
}
