/*
 * Keeps the suspended state of StateHolder.updateState, with slots for access and refresh tokens,
 * an email, a session id and a profile id. Resuming stores the result and calls the static
 * updateState with the holder, null arguments and this continuation.
 */
package uistate;

import app.collection3.CollectionId;
import continuations.ContinuationImpl;

public final class UpdateStateContinuation extends ContinuationImpl {
    public String accessToken;
    public String email;
    public final StateHolder this$0;
    public CollectionId profile;
    public int label;
    public String refreshToken;
    public String sessionId;
    public Object result;

    public UpdateStateContinuation(StateHolder stateHolder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return StateHolder.updateState(this.this$0, null, null, this);
    }
}
