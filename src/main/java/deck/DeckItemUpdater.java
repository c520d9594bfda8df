/*
 * Two-argument suspend lambda that takes a CardList and publishes it to the owning
 * CollectionComponent's events. invoke makes a fresh copy through create, stores the card list in
 * its item field and runs the body at once with Unit as the resume value.
 */
package deck;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import suspending.ContinuationImpl;

/**
 * Suspend lambda that publishes the card list to the component's events.
 */
public final class DeckItemUpdater extends ContinuationImpl implements Function2 {
    public final CollectionComponent deck;
    public Object item;

    public DeckItemUpdater(CollectionComponent deckComposable, Continuation c) {
        super(2, c);
        this.deck = deckComposable;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // A new instance per call keeps each invocation's item apart from the instance that only
        // holds deck.
        DeckItemUpdater suspendLambda = new DeckItemUpdater(deck, continuation);
        suspendLambda.item = value;
        return suspendLambda;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((DeckItemUpdater) create((CardList) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CardList cards = (CardList) item;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so nothing is published in that case.
        ResultUtils.throwOnFailure(result);
        // Publishing has no suspension point, so the body finishes in a single call and returns
        // Unit.
        deck.events.publish(cards);
        return Unit.INSTANCE;
    }
}
