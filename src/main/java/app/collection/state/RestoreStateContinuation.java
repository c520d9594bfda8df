/*
 * Suspension frame for the static BaseComponent.restoreState, with a slot for a saved component,
 * the value it resumes with, and the label.
 */
package app.collection.state;

import Jc.c_2;

public final class RestoreStateContinuation extends c_2 {
    public BaseComponent stateHolder;
    public Object resultValue;
    public int resumeLabel;
    public final BaseComponent owner;

    public RestoreStateContinuation(BaseComponent component, c_2 continuation) {
        super(continuation);
        this.owner = component;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // The sign bit set here signals to restoreState that it is resuming from this saved frame.
        this.resumeLabel |= Integer.MIN_VALUE;
        return BaseComponent.restoreState(this.owner, this);
    }
}
