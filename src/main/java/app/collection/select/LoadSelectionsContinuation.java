/*
 * Suspension frame for CollectionComponent.applyAction, with slots for the action, the selection
 * list and the collection id across suspension points, plus the value it resumes with.
 */
package app.collection.select;

import app.collection3.CollectionId;

import java.util.List;

public final class LoadSelectionsContinuation extends Jc.c_2 {
    public SelectedCollectionsAction actionSource;
    public Object result;
    public List selections;
    public int label;
    public CollectionId selectionModel;
    public final CollectionComponent component;

    public LoadSelectionsContinuation(CollectionComponent collectionComponent, Jc.c_2 continuation) {
        super(continuation);
        this.component = collectionComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls the static applyAction again with null arguments. The marked label tells it that
        // this is a resume driven by this frame, not a new call.
        return CollectionComponent.applyAction(this.component, null, null, null, this);
    }
}
