/*
 * Suspendable action that logs the requested query and stores a value derived from it into the
 * component's searchQuery state. On each invoke, create makes a new instance with the same query
 * and component, and the body runs immediately.
 */
package app.collections4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import logging.Logger;
import braze.StringActionSupplier;

public final class SearchQueryUpdate extends SuspendLambda implements Function1 {
    public final String query;
    public final CollectionPickerComponent viewModel;

    public SearchQueryUpdate(String query, CollectionPickerComponent viewModel, Continuation continuation) {
        super(1, continuation);
        this.query = query;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SearchQueryUpdate(this.query, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the caller's continuation; the body ignores its input, so Unit is
        // passed.
        return ((SearchQueryUpdate) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Ec.V_2 loggers = Logger.loggers;
        String query;
        // The assignment inside this call binds query for the steps below; logging happens before
        // the stored value is derived.
        Logger.debugLazy(new StringActionSupplier(query = this.query, 20));
        // This value is computed once, before the loop, so every retry writes the same string.
        String trimmed = kotlin.text.v_2.d0(query).toString();
        MutableStateFlow state = this.viewModel.searchQuery;
        Object o1;
        // Retry until the query is atomically stored
        do {
            Object value;
            o1 = value = state.getValue();
            String current = (String) value;
        } while (!state.compareAndSet(o1, trimmed));
        return Unit.INSTANCE;
    }
}
