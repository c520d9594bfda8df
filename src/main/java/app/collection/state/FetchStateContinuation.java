/*
 * Suspension frame for BaseComponent.fetchState, storing the value it resumes with and the resume
 * label.
 */
package app.collection.state;

import Hc.a_2;

public final class FetchStateContinuation extends Jc.c_2 {
    public Object resultValue;
    public int resumeLabel;
    public final BaseComponent owner;

    public FetchStateContinuation(BaseComponent component, a_2 continuation) {
        super(continuation);
        this.owner = component;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Marking the label's sign bit lets the re-entered fetchState tell that this frame is
        // being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetchState(null, this);
    }
}
