/*
 * A suspending lambda that logs lazily and then resets the view model's cameraSettingsState to
 * ScanUiStateReset.INSTANCE. invoke builds a fresh instance through create, bound to the same view
 * model and the given continuation, and runs its body with Unit.
 */
package app.scan;

import flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuspendingCollector extends continuations.ContinuationImpl implements Function1 {
    public final ScanComponent viewModel;

    public SuspendingCollector(ScanComponent viewModel, coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation) {
        return new SuspendingCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        return ((SuspendingCollector) this.create((coroutines.Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        intrinsics.CoroutineSingletons invokeSuspend = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state changes.
        lang.ResultUtils.throwOnFailure(object);
        logging.Logger.infoLazy(3, new app.messages.LazyMessage(12));
        MutableStateFlow flow = this.viewModel.cameraSettingsState;
        Object value;
        // Compare-and-set retry: if another writer changes the value between the read and the
        // swap, the loop reads again, and it ends after one successful swap.
        do {
            value = flow.getValue();
        } while (!flow.compareAndSet(value, ScanUiStateReset.INSTANCE));
        return Unit.INSTANCE;
    }
}
