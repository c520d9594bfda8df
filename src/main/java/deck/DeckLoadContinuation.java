/*
 * Records a suspended call to CollectionComponent.loadCollection. Resuming stores the result, sets
 * the top bit of state and calls the static loadCollection with the owning component and this
 * object.
 */
package deck;

import app.collection3.Collection2;
import java.util.List;
import suspending.BaseContinuation;

/**
 * Continuation for CollectionComponent.loadCollection.
 */
public final class DeckLoadContinuation extends BaseContinuation {
    public final CollectionComponent deck;
    public int state;
    public List cards;
    public Collection2 deckInfo;
    public Object result;

    public DeckLoadContinuation(CollectionComponent deckComposable, BaseContinuation c) {
        super(c);
        this.deck = deckComposable;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added; the low bits of state survive, so 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return CollectionComponent.loadCollection(deck, this);
    }
}
