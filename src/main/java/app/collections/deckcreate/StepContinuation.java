/*
 * Holds the resume state for DeckCreationComponent.countCollections, which needs only a label and
 * the resumed result.
 */
package app.collections.deckcreate;

import app.suspend.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeckCreationComponent this$0;

    public StepContinuation(DeckCreationComponent deckCreationComponent, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deckCreationComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call to countCollections as a resumption of this same
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countCollections(this);
    }
}
