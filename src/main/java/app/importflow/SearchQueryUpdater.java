/*
 * A one-shot suspend block that logs the query and then stores its trimmed form into
 * owner.textInput, without suspending. invoke goes through create, so each run works on a copy
 * bound to the caller's continuation.
 */
package app.importflow;

import logging.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Suspend lambda that logs the query and sets the text input state to the trimmed query.
 */
public final class SearchQueryUpdater extends SuspendLambda implements Function1 {
    public final TextImportComponent owner;
    public final String query;

    public SearchQueryUpdater(String str, TextImportComponent textImportComponent,
                              Continuation continuation) {
        super(1, continuation);
        this.query = str;
        this.owner = textImportComponent;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SearchQueryUpdater(this.query, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation continuation = (Continuation) p1;
        return ((SearchQueryUpdater) this.create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Logger.debugLazy(new app.dispatch3.StringTask(
            this.query, 13));
        // Removes leading and trailing whitespace: "  milk \n" becomes "milk", and an all-space
        // query becomes "".
        String trimmedQuery = StringsKt.trim(this.query)
            .toString();
        MutableStateFlow stateFlow = owner.textInput;
        Object currentValue;
        // Rereads the state and retries compareAndSet until no other writer changed it in between;
        // the stored value never depends on the old one, so the loop always ends with the trimmed
        // query in place.
        do {
            currentValue = stateFlow.getValue();
        } while (!
            stateFlow.compareAndSet(currentValue, trimmedQuery));
        return Unit.INSTANCE;
    }
}
