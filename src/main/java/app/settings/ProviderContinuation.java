/*
 * Carries the saved state of a suspended SettingsProvider.invoke call: the last result, the resume
 * label, two held values and the provider to call back.
 */
package app.settings;

import continuations.ContinuationImpl;

import coroutines.Continuation;

/** Suspension state of {@link SettingsProvider#invoke}. */
public final class ProviderContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public Object pendingValue;
    public Object currentValue;
    public final SettingsProvider owner;

    public ProviderContinuation(SettingsProvider owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // ORing in the sign bit keeps the low label bits, so state 1 becomes -2147483647 and the
        // resumed call can tell it apart from a fresh one.
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
