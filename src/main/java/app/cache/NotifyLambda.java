/*
 * Suspend lambda that asks a paginated view state for its next page. It does so only when the
 * captured shouldLoadMore is true and the state is not already loading a page. It never suspends,
 * so invoking it with a scope and continuation runs the check at once and returns Unit.
 */
package app.cache;

import base.ResultUtils;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import scope.CoroutineScope;
import suspending.ContinuationImpl;
import ui.paging.PaginatedViewState;

public final class NotifyLambda extends ContinuationImpl implements Function2 {
    public final boolean shouldLoadMore;
    public final PaginatedViewState viewState;

    public NotifyLambda(boolean shouldLoadMore, PaginatedViewState paginatedViewState, coroutines.Continuation continuation) {
        super(2, continuation);
        this.shouldLoadMore = shouldLoadMore;
        this.viewState = paginatedViewState;
    }

    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        return new NotifyLambda(this.shouldLoadMore, this.viewState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        if (this.shouldLoadMore) {
            PaginatedViewState paginatedViewState = this.viewState;
            // Checking isNextPageLoading first avoids a second loadNextPage call while a page is
            // already loading. When shouldLoadMore is false, the view state is not read at all.
            if (!paginatedViewState.isNextPageLoading) {
                ((Function0) paginatedViewState.loadNextPage).invoke();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is built for each run, and the scope is only cast.
        return ((NotifyLambda) create((CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
