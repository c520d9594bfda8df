package uistate;

import continuations.ContinuationImpl;

/**
 * Keeps label and result for StateHolder.loadState, so the call can resume after suspending.
 */
public final class StateLoadContinuation extends ContinuationImpl {
    public final StateHolder this$0;
    public int label;
    public Object result;

    public StateLoadContinuation(StateHolder stateHolder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadState(this);
    }
}
