/*
 * Holds the suspended state of DeckCreationComponent.createDeck across suspension points. The L$
 * fields keep four strings and a DeckId, and label and result keep the resume point and the
 * resumed value.
 */
package app.collections.deckcreate;

import app.collection3.DeckId;
import app.suspend.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public DeckId L$2;
    public String L$3;
    public String L$4;
    public int label;
    public Object result;
    public final DeckCreationComponent this$0;

    public SaveContinuation(DeckCreationComponent deckCreationComponent, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deckCreationComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resumption. createDeck receives null for both
        // arguments and this continuation in their place.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createDeck(null, null, this);
    }
}
