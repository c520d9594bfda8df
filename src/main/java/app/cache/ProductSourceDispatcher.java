/*
 * Suspend lambda that logs a product quantity action and then dispatches it. The kind of Provider2
 * decides whether an increase, decrease or set-quantity lambda is launched on the
 * AddProductsViewModel, carrying the product id and, for a set, the new quantity. It only launches
 * work and returns Unit without suspending itself.
 */
package app.cache;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import logging.Logger;
import model.DecreaseAction;
import model.IncreaseAction;
import model.Provider2;
import model.SetQuantityAction;
import app.scan.ProductQuantityMessage;

public final class ProductSourceDispatcher extends SuspendLambda implements Function1 {
    public final Provider2 source;
    public final AddProductsViewModel viewModel;

    public ProductSourceDispatcher(Provider2 provider2, AddProductsViewModel addProductsViewModel, Continuation continuation) {
        super(1, continuation);
        this.source = provider2;
        this.viewModel = addProductsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each invoke builds a fresh copy through create with the given continuation, then runs
        // its body with Unit as the input.
        return ((ProductSourceDispatcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ProductSourceDispatcher(this.source, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any logging or launching happens.
        ResultKt.throwOnFailure(obj);
        Ec.V_2 loggers = Logger.loggers;
        // Logs at level 3 with a lazily built message; ProductQuantityMessage variant 1 receives
        // the action for its text.
        Logger.infoLazy(3, new ProductQuantityMessage(this.source, 1));
        Provider2 provider2 = this.source;
        if (provider2 instanceof IncreaseAction) {
            this.viewModel.launch(new IncreaseQuantityLambda(this.viewModel, ((IncreaseAction) provider2).product.productId, null));
        } else if (provider2 instanceof DecreaseAction) {
            this.viewModel.launch(new DecreaseQuantityLambda(this.viewModel, ((DecreaseAction) provider2).product.productId, null));
        } else {
            // A Provider2 that is none of the three action types throws
            // NoWhenBranchMatchedException, so a new action type needs its own branch here.
            if (!(provider2 instanceof SetQuantityAction)) {
                throw new NoWhenBranchMatchedException();
            }
            long j = ((SetQuantityAction) provider2).product.productId;
            int i = ((SetQuantityAction) provider2).newQuantity;
            // SetQuantityLambda takes the quantity before the view model and id; for example,
            // newQuantity 5 for product 42 launches SetQuantityLambda(5, viewModel, 42, null).
            this.viewModel.launch(new SetQuantityLambda(i, this.viewModel, j, null));
        }
        return Unit.INSTANCE;
    }
}
