/*
 * Holds resume state for UserInfoClient.fetchUserInfo: the resumed value, an int flag word and a
 * CoroutineScope slot. When resumed, it stores the value and calls fetchUserInfo again, passing
 * itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ProcessingContinuation extends ContinuationImpl {
    public Object data;
    public int result;
    public CoroutineScope state;
    public final UserInfoClient owner;

    public ProcessingContinuation(UserInfoClient owner, Continuation onNation) {
        super(onNation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.data = it;
        // OR-ing in the sign bit keeps the lower bits, so a result of 1 becomes 0x80000001 before
        // fetchUserInfo reads it.
        this.result |= Integer.MIN_VALUE;
        return owner.fetchUserInfo(this);
    }
}
