/*
 * One-argument suspend lambda that always sets the deck's state flow to InitialState.IDLE. invoke
 * copies it with the given continuation through create and runs the body at once, returning Unit.
 */
package deck;

import coroutines.Continuation;
import flows.MutableStateFlow;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import results.ResultUtils;
import states.InitialState;
import states.ViewState;
import suspending.ContinuationImpl;

/**
 * Suspend lambda that resets the deck state to InitialState.IDLE.
 */
public final class ResetDeckStateFunction extends ContinuationImpl implements Function1 {
    public final CollectionComponent deck;

    public ResetDeckStateFunction(CollectionComponent deckComposable, Continuation c) {
        super(1, c);
        this.deck = deckComposable;
    }

    @Override
    public Continuation create(Continuation action) {
        return new ResetDeckStateFunction(deck, action);
    }

    @Override
    public Object invoke(Object p1) {
        return ((ResetDeckStateFunction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, and the state is left as it was.
        ResultUtils.throwOnFailure(result);
        MutableStateFlow flow = deck.state;
        Object tmp0;
        Object instance;
        // Reads the current value and tries compareAndSet to IDLE, looping while that returns
        // false. The read value is ignored, so the loop always ends with IDLE stored, even when
        // IDLE was already there.
        do {
            tmp0 = flow.getValue();
            ViewState viewState = (ViewState) tmp0;
            instance = InitialState.IDLE;
        } while (!flow.compareAndSet(tmp0, instance));
        return Unit.INSTANCE;
    }
}
