/*
 * Coroutine body that logs the raw query at debug level, trims it and stores the trimmed text in
 * the component's searchQuery state flow. create copies the query and the component onto a new
 * continuation; invoke runs the body once with Unit, and the body has no suspending call.
 */
package app.scanner;

import app.search.QueryMessage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import logging.Logger;

public final class SearchQueryUpdate extends SuspendLambda implements Function1 {
    public final String query;
    public final ScanListComponent viewModel;

    public SearchQueryUpdate(String str, ScanListComponent scanListComponent, Continuation continuation) {
        super(1, continuation);
        this.query = str;
        this.viewModel = scanListComponent;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SearchQueryUpdate(this.query, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SearchQueryUpdate) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the query is logged or stored.
        ResultKt.throwOnFailure(obj);
        Ec.V_2 logTag = Logger.loggers;
        // The raw, untrimmed query is the one that gets logged.
        Logger.debugLazy(new QueryMessage(this.query, 14));
        // the stored query is the trimmed input
        String query = StringsKt.trim(this.query).toString();
        MutableStateFlow searchQuery = this.viewModel.searchQuery;
        Object value;
        // Retries the compare-and-set until it succeeds, so the trimmed query replaces whatever is
        // stored, even if another writer changed it in between.
        do {
            value = searchQuery.getValue();
        } while (!searchQuery.compareAndSet(value, query));
        return Unit.INSTANCE;
    }
}
