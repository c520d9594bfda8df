package app.cache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import logging.Logger;
import app.analytics.DeferredLogMessage;

/**
 * Stores a new search query on the view model's searchQueryState.
 */
public final class SearchQueryUpdater extends SuspendLambda implements Function1 {
    public final String query;
    public final AddProductsViewModel viewModel;

    public SearchQueryUpdater(String str, AddProductsViewModel addProductsViewModel, Continuation continuation) {
        super(1, continuation);
        this.query = str;
        this.viewModel = addProductsViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SearchQueryUpdater(this.query, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((SearchQueryUpdater) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Ec.V_2 loggers = Logger.loggers;
        Logger.debugLazy(new DeferredLogMessage(this.query, 28));
        // The value that is stored is derived from the query through d0, not the raw query.
        String queryText = kotlin.text.v_2.d0(this.query).toString();
        md.x0_2 mutableStateFlow = this.viewModel.searchQueryState;
        Object value;
        // Reads the current value and retries until k accepts the pair. This repeats if the value
        // changed between the read and the write.
        do {
            value = mutableStateFlow.getValue();
            String str = (String) value;
        } while (!mutableStateFlow.k(value, queryText));
        return Unit.INSTANCE;
    }
}
