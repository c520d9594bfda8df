/*
 * Saved state for a suspended AuthChildConfig.readPacketChannel call, holding the Anomaly packet
 * and the read channel so both survive a suspension, plus the resumed value and label.
 */
package app.http.stream;

import io.ktor.utils.io.ByteReadChannel;

import content.Anomaly;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PacketChannelContinuation extends ContinuationImpl {
    public Anomaly packet;
    public ByteReadChannel channel;
    public Object result;
    public int label;

    public PacketChannelContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        return AuthChildConfig.readPacketChannel(null, null, null, null, null, this);
    }
}
