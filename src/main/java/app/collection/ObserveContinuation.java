/*
 * Continuation for CollectionsViewModel.loadItemCount; label, value and store are the fields that
 * method can keep across a suspension.
 */
package app.collection;

import app.collection3.CollectionId;
import continuations.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public CollectionId store;
    public final CollectionsViewModel owner;

    public ObserveContinuation(CollectionsViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Set high bit to mark the call as resumed
        this.label |= Integer.MIN_VALUE;

        // Re-enters loadItemCount with a null first argument, so this continuation supplies the
        // state for the resumed call.
        return owner.loadItemCount(null, this);
    }
}
