/*
 * One-argument suspend lambda that reads the deck's state flow once. If the state is a
 * LoadedState, it reports that state's item count with the label "other_deck" through the
 * component's sendCardUpdate method and then sets the state to InitialState.IDLE. Any other state
 * sends nothing and leaves the flow untouched.
 */
package deck;

import coroutines.Continuation;
import flows.MutableStateFlow;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import results.ResultUtils;
import states.InitialState;
import states.LoadedState;
import states.ViewState;
import suspending.ContinuationImpl;

/**
 * Suspend lambda that, when the deck state is loaded, sends a card update with the
 * item count under "other_deck" and resets the deck state.
 */
public final class OtherDeckCountFunction extends ContinuationImpl implements Function1 {
    public final CollectionComponent deck;

    public OtherDeckCountFunction(CollectionComponent deckComposable, Continuation c) {
        super(1, c);
        this.deck = deckComposable;
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new OtherDeckCountFunction(deck, continuation);
    }

    @Override
    public Object invoke(Object p1) {
        return ((OtherDeckCountFunction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        CollectionComponent deckComposable = deck;
        // The count comes from this single read; the reset that follows overwrites whatever value
        // is present at that moment, even if it has changed since.
        Object tmp0 = deckComposable.state.getValue();
        ViewState viewState = (ViewState) tmp0;
        if (viewState instanceof LoadedState) {
            // An empty loaded list still sends a count of 0 and still resets the state.
            int count = ((LoadedState) viewState).items.size();
            deckComposable.sendCardUpdate$lannotec(count, "other_deck");
            MutableStateFlow flow = deckComposable.state;
            Object curValue;
            Object instance;
            // The read is repeated while compareAndSet returns false; the value read (curState)
            // never affects the outcome, because IDLE is always written.
            do {
                curValue = flow.getValue();
                ViewState curState = (ViewState) curValue;
                instance = InitialState.IDLE;
            } while (!flow.compareAndSet(curValue, instance));
        }
        return Unit.INSTANCE;
    }
}
