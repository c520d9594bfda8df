/*
 * A two-argument suspend lambda that is called with a FetchResult and a continuation. create
 * copies only the view model into a new instance. invoke runs that copy straight through
 * invokeSuspend, which never suspends and returns Unit.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineimpl.SuspendLambda;
import coroutineintrinsics.CoroutineSingletons;
import results.ResultUtils;
import app.paging.FetchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This runs with a value and a continuation. The FetchResult value is ignored, and the only
 * effect is clearing the view model's collectionState.
 */
public final class ClearPendingCoroutine extends SuspendLambda implements Function2 {
    public final CollectionProductsComponent viewModel;

    public ClearPendingCoroutine(CollectionProductsComponent collectionViewModel2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearPendingCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuationArg) {
        // The cast to FetchResult throws ClassCastException if a value of another type is passed
        // in, even though the value is never read.
        return ((ClearPendingCoroutine) create((FetchResult) value, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        this.viewModel.collectionState = null;
        return Unit.INSTANCE;
    }
}
