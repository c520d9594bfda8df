/*
 * Saved state for a suspended AuthChildConfig.readEncoded call, holding a key and value, the
 * charset, the collected parts list and a running length across suspensions.
 */
package app.http.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.Charset;
import java.util.List;

public final class EncodedContinuation extends ContinuationImpl {
    public Object key;
    public Object value;
    public Charset charset;
    public List parts;
    public long length;
    public Object result;
    public int label;

    public EncodedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label as a resumption before readEncoded is called again.
        this.label |= Integer.MIN_VALUE;
        return AuthChildConfig.readEncoded(null, null, null, null, this);
    }
}
