/*
 * Coroutine body that logs an info message and then puts the component's selectionState back to
 * ScanIdleState.INSTANCE. create copies the captured component onto a new continuation, and invoke
 * runs the body once with Unit; the body has no suspending call, so it completes in one pass.
 */
package app.scanner;

import app.diagnostics.ErrorLogger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import logging.Logger;

// reset selection state
public final class ResetStateLambda extends SuspendLambda implements Function1 {
    public final ScanListComponent viewModel;

    public ResetStateLambda(ScanListComponent viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResetStateLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ResetStateLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the state is touched.
        ResultKt.throwOnFailure(obj);
        Logger.infoLazy(3, new ErrorLogger(19));
        MutableStateFlow selectionState = this.viewModel.selectionState;
        Object value;
        // The read-then-compareAndSet loop retries whenever another writer changes the value
        // between the read and the write; the new value does not depend on the old one, so the
        // loop ends only once ScanIdleState is stored.
        do {
            value = selectionState.getValue();
        } while (!selectionState.compareAndSet(value, ScanIdleState.INSTANCE));
        return Unit.INSTANCE;
    }
}
