/*
 * Returns the products screen to its starting state by writing InitialState.INSTANCE into the view
 * model's loadState after a lazy log line. It is a one-argument suspend lambda bound to one
 * CollectionProductsComponent. CheckStateCoroutine and case 3 of ProductsActionLambda launch it,
 * and it never suspends.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineimpl.SuspendLambda;
import coroutineintrinsics.CoroutineSingletons;
import results.ResultUtils;
import logging.Logger;
import errorlogging.ErrorLogger;
import flows.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetStateCoroutine extends SuspendLambda implements Function1 {
    public final CollectionProductsComponent viewModel;

    public ResetStateCoroutine(CollectionProductsComponent collectionViewModel2, Continuation continuation) {
        super(1, continuation);
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuationArg) {
        return ((ResetStateCoroutine) create((Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        Logger.infoLazy(3, new ErrorLogger(19));
        MutableStateFlow loadState = this.viewModel.loadState;
        Object current;
        // The compareAndSet loop retries whenever another writer changed loadState between the
        // read and the write. The old value is not used, so the loop ends with InitialState
        // stored.
        do {
            current = loadState.getValue();
        } while (!loadState.compareAndSet(current, InitialState.INSTANCE));
        return Unit.INSTANCE;
    }
}
