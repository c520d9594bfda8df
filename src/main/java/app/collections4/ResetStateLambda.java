/*
 * Suspendable one-argument action that logs through ErrorLogger kind 19 and then puts the
 * component's uiState back to DeckStateIdle. For each run, create makes a fresh instance bound to
 * the same component, and invoke runs its body straight away.
 */
package app.collections4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import logging.Logger;
import errors.ErrorLogger;

public final class ResetStateLambda extends SuspendLambda implements Function1 {
    public final CollectionPickerComponent viewModel;

    public ResetStateLambda(CollectionPickerComponent viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResetStateLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the caller's continuation; Unit is passed as the resume value because
        // the body needs no input.
        return ((ResetStateLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in by the resume value is rethrown here, before the log call or any
        // state change.
        ResultKt.throwOnFailure(obj);
        Logger.infoLazy(3, new ErrorLogger(19));
        MutableStateFlow uiState = this.viewModel.uiState;
        Object o1;
        // Retry until the state is atomically replaced with the idle state
        do {
            Object value;
            o1 = value = uiState.getValue();
            DeckState deckState = (DeckState) value;
        } while (!uiState.compareAndSet(o1, DeckStateIdle.INSTANCE));
        return Unit.INSTANCE;
    }
}
