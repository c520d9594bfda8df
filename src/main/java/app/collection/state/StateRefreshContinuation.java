/*
 * Suspension frame for BaseComponent.refreshState, with slots for a saved component, the source
 * list, the value it resumes with, and the label.
 */
package app.collection.state;

import Hc.a_2;

import app.analytics.plugins.ResultItem;

public final class StateRefreshContinuation extends Jc.c_2 {
    public BaseComponent stateHolder;
    public ResultItem sourceList;
    public Object resultValue;
    public int resumeLabel;
    public final BaseComponent owner;

    public StateRefreshContinuation(BaseComponent component, a_2 continuation) {
        super(continuation);
        this.owner = component;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Setting the sign bit makes the re-entered refreshState treat this call as a resume
        // rather than a fresh call.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.refreshState(null, this);
    }
}
