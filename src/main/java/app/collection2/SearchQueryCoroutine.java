/*
 * Stores a search query in the view model's searchQueryState. It logs the raw query at debug
 * level, converts it with kotlin.text.v_2.d0, and writes the resulting String. It is a
 * one-argument suspend lambda bound to a query and a view model. create copies both, and invoke
 * runs the copy through without suspending.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineimpl.SuspendLambda;
import coroutineintrinsics.CoroutineSingletons;
import results.ResultUtils;
import logtags.LogTag;
import logging.Logger;
import braze.StringActionSupplier;
import flows.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchQueryCoroutine extends SuspendLambda implements Function1 {
    public final String query;
    public final CollectionProductsComponent viewModel;

    public SearchQueryCoroutine(String query, CollectionProductsComponent collectionViewModel2, Continuation continuation) {
        super(1, continuation);
        this.query = query;
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SearchQueryCoroutine(this.query, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuationArg) {
        return ((SearchQueryCoroutine) create((Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        LogTag logTag = Logger.tag;
        String query = this.query;
        // Logging happens before the conversion, so the log carries the query exactly as received.
        Logger.debugLazy(new StringActionSupplier(query, 1));
        String trimmed = kotlin.text.v_2.d0(query).toString();
        MutableStateFlow searchQueryState = this.viewModel.searchQueryState;
        Object current;
        // Retries until compareAndSet succeeds. The new value does not depend on the old one, so
        // this call's string is what remains unless another writer follows.
        do {
            current = searchQueryState.getValue();
        } while (!searchQueryState.compareAndSet(current, trimmed));
        return Unit.INSTANCE;
    }
}
