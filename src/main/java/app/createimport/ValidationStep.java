/*
 * Combines four flow values into one state, in one of two modes. Each call to invoke copies its
 * four arguments into a fresh step's fields and runs invokeSuspend at once, which never suspends.
 * Mode 0 turns loading, title, description and details into a CtaState. Any other mode turns a
 * deck, a deck state, a flag and a load status into a DeckStateIdle.
 */
package app.createimport;

import app.collections4.DeckState;
import app.collections4.DeckStateIdle;
import app.collections4.DeckStateLoaded;
import app.deck.DeckData;
import app.status.LoadStatus;
import app.status.LoadStatusIdle;

import functions.SuspendCombiner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

import text.TextLength;

public final class ValidationStep extends SuspendLambda implements SuspendCombiner {

    /**
     * The flag and the three Object fields change meaning by mode: in mode 0 flag is the loading
     * flag, and in mode 1 it is the third argument.
     */
    public boolean flag;
    public Object first;
    public Object second;
    public Object third;
    public final int mode;

    public ValidationStep(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                {
                    boolean loading = this.flag;
                    String title = (String) this.first;
                    String description = (String) this.second;
                    String details = (String) this.third;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // The title must be non-blank and count at most 24 by TextLength. The
                    // description only needs a count of at most 90 and may be blank, and the
                    // details must be non-blank. For example, not loading, title My deck, empty
                    // description and details x gives an enabled CTA; a title counting 25, or
                    // loading set to true, disables it.
                    boolean titleValid = !StringsKt.isBlank(title) && TextLength.count(title) <= 24;
                    boolean descriptionValid = TextLength.count(description) <= 90;
                    boolean detailsBlank = StringsKt.isBlank(details);
                    return new CtaState(!loading && titleValid && descriptionValid && !detailsBlank);
                }
            default:
                {
                    DeckData deck = (DeckData) this.first;
                    DeckState deckState = (DeckState) this.second;
                    boolean flag = this.flag;
                    LoadStatus status = (LoadStatus) this.third;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // The first value is true only when the flag is set and the state is
                    // DeckStateLoaded. The second is true for any status that is not
                    // LoadStatusIdle.
                    return new DeckStateIdle(flag && deckState instanceof DeckStateLoaded, !(status instanceof LoadStatusIdle), deck);
                }
        }
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object continuation) {
        switch (mode) {
            case 0:
                {
                    boolean loading = (Boolean) first;
                    String title = (String) second;
                    String description = (String) third;
                    String details = (String) fourth;
                    // A new step for each call keeps combinations from sharing fields; the
                    // constructing instance itself holds no inputs.
                    ValidationStep step = new ValidationStep(5, (Continuation) continuation, 0);
                    step.flag = loading;
                    step.first = title;
                    step.second = description;
                    step.third = details;
                    return step.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    DeckData deck = (DeckData) first;
                    DeckState deckState = (DeckState) second;
                    boolean flag = (Boolean) third;
                    LoadStatus status = (LoadStatus) fourth;
                    ValidationStep step = new ValidationStep(5, (Continuation) continuation, 1);
                    step.first = deck;
                    step.second = deckState;
                    step.flag = flag;
                    step.third = status;
                    return step.invokeSuspend(Unit.INSTANCE);
                }
        }
    }
}
