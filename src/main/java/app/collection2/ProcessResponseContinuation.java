/*
 * Holds the paused state of SettingsFlow.emit, with slots for state and value. Each resumption
 * records the outcome and calls emit again with this object.
 */
package app.collection2;

import app.settings.SettingsFlow;
import coroutines.Continuation;
import coroutineimpl.ContinuationImpl;

public final class ProcessResponseContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedState;
    public Object savedValue;
    public final SettingsFlow settings;

    public ProcessResponseContinuation(SettingsFlow settingsFlow, Continuation continuation) {
        super(continuation);
        this.settings = settingsFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= 0x80000000;
        return this.settings.emit(null, this);
    }
}
