/*
 * Records a suspended call to the component's removeProducts method. Resuming stores the result,
 * sets the top bit of state and calls removeProducts again with null and this object.
 */
package deck;

import java.util.Set;
import suspending.BaseContinuation;

/**
 * Continuation for CollectionComponent.removeProducts.
 */
public final class DeckCardsContinuation extends BaseContinuation {
    public final CollectionComponent deck;
    public int state;
    public Set cards;
    public Object result;

    public DeckCardsContinuation(CollectionComponent deckComposable, BaseContinuation c) {
        super(c);
        this.deck = deckComposable;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a state of
        // 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return deck.removeProducts$lannotec(null, this);
    }
}
