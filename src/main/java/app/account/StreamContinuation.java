/*
 * Holds resume state for UserResultClient.fetchUser: the resumed value, an int flag word and a
 * CoroutineScope slot. When resumed, it records the value and calls fetchUser again, passing
 * itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class StreamContinuation extends ContinuationImpl {
    public Object data;
    public int result;
    public CoroutineScope state;
    public final UserResultClient owner;

    public StreamContinuation(UserResultClient owner, ContinuationImpl stream) {
        super(stream);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        // Sets the high bit and leaves the low bits unchanged, so 2 becomes 0x80000002.
        this.result |= Integer.MIN_VALUE;
        return owner.fetchUser(this);
    }
}
