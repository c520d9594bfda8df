package app.cache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import logging.Logger;

/**
 * Stores a new search query on the view model's searchQueryState.
 */
public final class SearchQueryUpdater extends SuspendLambda implements Function1<Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        Logger.debugLazy(() -> "User wants to search for products with query: " + this.query);
        // The value that is stored is the trimmed query, not the raw query.
        String queryText = kotlin.text.StringsKt.trim((CharSequence) this.query).toString();
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.viewModel.searchQueryState;
        Object value;
        // Reads the current value and retries until compareAndSet accepts the pair. This repeats if the value
        // changed between the read and the write.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, queryText));
        return Unit.INSTANCE;
    }
}
