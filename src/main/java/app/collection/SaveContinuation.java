/*
 * Continuation for CollectionsViewModel.showCollectionCreationError; store, key and value are the
 * fields that method can keep across a suspension.
 */
package app.collection;

import app.collection3.CollectionId;
import continuations.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public final CollectionsViewModel repo;
    public Object result;
    public CollectionId store;
    public String key;
    public String value;

    public SaveContinuation(CollectionsViewModel repo, ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // On resume the result is stored, the sign bit of label is set, and the method is
        // re-entered with null arguments and this continuation.
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.repo.showCollectionCreationError(null, null, null, this);
    }
}
