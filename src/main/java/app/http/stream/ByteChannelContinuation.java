/*
 * Saved state for a suspended ContentCopierKt.copyTo call: the packet and write channel kept
 * across suspension, plus the resumed value and the label.
 */
package app.http.stream;

import app.core.ContentCopierKt;

import io.ktor.utils.io.ByteWriteChannel;

import content.Anomaly;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ByteChannelContinuation extends ContinuationImpl {
    public Anomaly packet;
    public ByteWriteChannel channel;
    public Object result;
    public int label;

    public ByteChannelContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label as a resumption before copyTo is entered again.
        this.label |= Integer.MIN_VALUE;
        return ContentCopierKt.copyTo(null, null, this);
    }
}
