/*
 * Coroutine body that creates a fresh copy of itself on each run through create. It calls
 * getLoadNextPage().invoke() at most once and returns Unit without ever suspending.
 */
package app.product;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.jvm.functions.Function2;

import ui.paging.PaginatedViewState;

/**
 * Requests the next page when enabled and no page is already loading.
 */
public final class RefreshSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed when the lambda is built; false turns every run into a no-op.
     */
    public final boolean shouldRun;
    public final PaginatedViewState state;

    public RefreshSuspendLambda(final boolean shouldRun, final PaginatedViewState product, final Continuation continuation) {
        super( 2, continuation);
        this.shouldRun = shouldRun;
        this.state = product;
    }

    @Override
    public final Continuation create(final Object object, final Continuation continuation) {
        return new RefreshSuspendLambda(this.shouldRun, this.state, continuation);
    }

    @Override
    public final Object invoke(final Object object1, final Object object2) {
        // object1 is cast to CoroutineScope, so a non-scope argument throws ClassCastException
        // before any work is done.
        return ((RefreshSuspendLambda) this.create((CoroutineScope) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        // Rethrows a failed incoming result before the state is read.
        ResultKt.throwOnFailure(object);
        // isNextPageLoading is checked right before the call, so a load already in progress is not
        // requested twice. Both paths return Unit.
        if (this.shouldRun && !this.state.isNextPageLoading()) {
            this.state.getLoadNextPage().invoke();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
