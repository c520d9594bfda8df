/*
 * Keeps the state of a suspended SettingsProvider.invoke call between resumptions: the result it
 * receives, a label, two held values and the owning provider.
 */
package app.settings;

import continuations.ContinuationImpl;

import coroutines.Continuation;

/** Suspension state of {@link SettingsProvider#invoke}. */
public final class ProviderStateContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public Object pendingValue;
    public Object currentValue;
    public final SettingsProvider owner;

    public ProviderStateContinuation(SettingsProvider owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit is set while the lower label bits stay intact; for example, 2 becomes
        // -2147483646. The null argument is a placeholder, since the data lives in these fields.
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
