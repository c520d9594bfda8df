/*
 * Saved resume state for a suspending invoke on a SettingsFlow delegate. On resume it records the
 * result, sets the sign bit of label and calls invoke again with itself as the continuation.
 */
package app.home.tabs;

import Hc.Continuation;
import Jc.ContinuationImpl;
import app.settings.SettingsFlow;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public final SettingsFlow delegate;

    public RetryContinuation(SettingsFlow settingsFlow, Continuation continuation) {
        super(continuation);
        this.delegate = settingsFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
