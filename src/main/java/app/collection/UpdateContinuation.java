/*
 * Continuation for CollectionsViewModel.trackCollectionCreated; oldState and newState are the
 * ScreenState fields that method can keep across a suspension.
 */
package app.collection;

import continuations.ContinuationImpl;
import core.ScreenState;

public final class UpdateContinuation extends ContinuationImpl {
    public ScreenState oldState;
    public ScreenState newState;
    public final CollectionsViewModel owner;
    public Object value;
    public int label;

    public UpdateContinuation(CollectionsViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.value = o;
        this.label |= Integer.MIN_VALUE; // set high bit to mark the call as resumed
        // Re-enters trackCollectionCreated with null arguments, so this continuation supplies the
        // state for the resumed call.
        return owner.trackCollectionCreated(null, null, null, this);
    }
}
