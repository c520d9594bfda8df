/*
 * Records a suspended call to CollectionPickerSteps.invoke. Resuming saves the result, sets the
 * top bit of state and calls invoke on the captured steps with null and this object.
 */
package deck;

import coroutines.Continuation;
import app.collections2.CollectionPickerSteps;
import suspending.BaseContinuation;

/**
 * Continuation for CollectionPickerSteps.invoke.
 */
public final class FlowContinuation extends BaseContinuation {
    public final CollectionPickerSteps flow;
    public int state;
    public Object result;
    /**
     * pendingA and pendingB are public and mutable; this class neither reads nor writes them.
     */
    public Object pendingA;
    public Object pendingB;

    public FlowContinuation(CollectionPickerSteps steps, Continuation c) {
        super(c);
        this.flow = steps;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return flow.invoke(null, this);
    }
}
