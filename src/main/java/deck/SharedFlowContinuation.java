/*
 * Records a suspended call to CollectionPickerSteps.invoke. Resuming stores the result, sets the
 * top bit of state and calls invoke on the captured steps with null and this object.
 */
package deck;

import coroutines.Continuation;
import app.collections2.CollectionPickerSteps;
import suspending.BaseContinuation;

/**
 * Continuation for CollectionPickerSteps.invoke.
 */
public final class SharedFlowContinuation extends BaseContinuation {
    public final CollectionPickerSteps flow;
    public int state;
    public Object result;
    public Object pendingA;
    public Object pendingB;

    public SharedFlowContinuation(CollectionPickerSteps steps, Continuation c) {
        super(c);
        this.flow = steps;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE leaves the low bits unchanged, so state 2 becomes
        // 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return flow.invoke(null, this);
    }
}
