/*
 * Suspension frame for BaseComponent.syncState, with slots for a saved component, a source query,
 * the value it resumes with, and the label.
 */
package app.collection.state;

import Jc.c_2;

import Tc.q_2;

public final class SyncStateContinuation extends c_2 {
    public BaseComponent stateHolder;
    public q_2 sourceQuery;
    public Object resultValue;
    public int resumeLabel;
    public final BaseComponent owner;

    public SyncStateContinuation(BaseComponent component, c_2 continuation) {
        super(continuation);
        this.owner = component;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The marked label lets syncState see that this frame is being resumed, not started fresh.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.syncState(null, this);
    }
}
