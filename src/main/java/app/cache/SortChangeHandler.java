/*
 * Suspend lambda run when the user picks a new sort order: it logs the choice, stores it in the
 * view model's sortModeState, and finishes without suspending.
 */
package app.cache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import logging.Logger;
import ui.paging.ItemSortOrder;

public final class SortChangeHandler extends SuspendLambda implements Function1 {
    public final ItemSortOrder sort;
    public final AddProductsViewModel viewModel;

    public SortChangeHandler(AddProductsViewModel addProductsViewModel, ItemSortOrder itemSortOrder, Continuation continuation) {
        super(1, continuation);
        this.viewModel = addProductsViewModel;
        this.sort = itemSortOrder;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SortChangeHandler(this.viewModel, this.sort, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each invoke creates a fresh copy bound to the given continuation and runs it with Unit
        // as the input.
        return ((SortChangeHandler) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the sort is logged or stored.
        ResultKt.throwOnFailure(obj);
        Ec.V_2 loggers = Logger.loggers;
        // SortChangeLogMessage variant 0 gives the scan-list wording at log level 3.
        Logger.infoLazy(3, new SortChangeLogMessage(this.sort, 0));
        // Stores the order in sortModeState; StateFlowFactory variant 3 builds a FlowDispatcher
        // over this same state.
        this.viewModel.sortModeState.l(this.sort);
        return Unit.INSTANCE;
    }
}
