/*
 * Decides what a back action does on the products screen. If loadState currently holds
 * SelectionEnabled, it launches ResetStateCoroutine, which puts loadState back to InitialState;
 * otherwise it navigates back. It is a one-argument suspend lambda bound to one
 * CollectionProductsComponent. invoke builds a fresh copy through create and runs it at once, and
 * the copy finishes without suspending.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineimpl.SuspendLambda;
import coroutineintrinsics.CoroutineSingletons;
import results.ResultUtils;
import logging.Logger;
import app.braze.LazyValueFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckStateCoroutine extends SuspendLambda implements Function1 {
    public final CollectionProductsComponent viewModel;

    public CheckStateCoroutine(CollectionProductsComponent collectionViewModel2, Continuation continuation) {
        super(1, continuation);
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new CheckStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuationArg) {
        return ((CheckStateCoroutine) create((Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        Logger.infoLazy(3, new LazyValueFactory(14));
        CollectionProductsComponent collectionViewModel2 = this.viewModel;
        // loadState is read once here, so a change made after this read is only seen on the next
        // call.
        if (collectionViewModel2.loadState.getValue() instanceof SelectionEnabled) {
            collectionViewModel2.launch(new ResetStateCoroutine(collectionViewModel2, null));
        } else {
            collectionViewModel2.navigateBack();
        }
        return Unit.INSTANCE;
    }
}
