/*
 * Saved state for a suspended TextCodec.decodeText call, keeping the charset and the StringBuilder
 * being filled so decoding can continue where it paused.
 */
package app.http.stream;

import app.core.TextCodec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.Charset;

public final class TextDecodeContinuation extends ContinuationImpl {
    public Charset charset;
    public StringBuilder builder;
    public Object result;
    public int label;

    public TextDecodeContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters decodeText with this continuation.
        return TextCodec.decodeText(null, null, null, this);
    }
}
