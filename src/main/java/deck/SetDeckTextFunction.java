/*
 * One-argument suspend lambda that carries a string and its CollectionComponent. The body logs
 * through Logger.infoLazy with a StringActionSupplier over the text. It then writes the string
 * form of kotlin.text.v_2.d0(text) into the deck's textState flow and returns Unit.
 */
package deck;

import braze.StringActionSupplier;
import common.LogTag;
import coroutines.Continuation;
import flows.MutableStateFlow;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import results.ResultUtils;
import suspending.ContinuationImpl;

/**
 * Suspend lambda that logs the text and stores it trimmed in the deck text state.
 */
public final class SetDeckTextFunction extends ContinuationImpl implements Function1 {
    public final CollectionComponent deck;
    public final String text;

    /**
     * The constructor takes the text first and the deck second, and create passes them in that
     * same order.
     */
    public SetDeckTextFunction(String value, CollectionComponent deckComposable, Continuation c) {
        super(1, c);
        this.text = value;
        this.deck = deckComposable;
    }

    @Override
    public Continuation create(Continuation action) {
        return new SetDeckTextFunction(text, deck, action);
    }

    @Override
    public Object invoke(Object p1) {
        return ((SetDeckTextFunction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        LogTag logTag = Logger.loggers;
        // Logging happens before the state write, so the text as given is logged even though the
        // stored value is derived from it.
        Logger.infoLazy(3, new StringActionSupplier(this.text, 19));
        // Computed once, outside the retry loop, so every compareAndSet attempt writes the same
        // string.
        String trimmed = kotlin.text.v_2.d0(this.text).toString();
        MutableStateFlow flow = deck.textState;
        Object tmp0;
        Object instance;
        // Loops until compareAndSet returns true; the current string is read only to be replaced.
        do {
            tmp0 = flow.getValue();
            String element = (String) tmp0;
            instance = trimmed;
        } while (!flow.compareAndSet(tmp0, instance));
        return Unit.INSTANCE;
    }
}
