/*
 * A one-shot coroutine body bound to a ScanComponent. invoke builds a fresh copy for the given
 * continuation through create and runs invokeSuspend with Unit. invokeSuspend then works on the
 * component's pendingClear field and its loadingState flow.
 */
package app.scan;

import app.continuation.Continuation;
import app.coroutines.ContinuationImpl;
import app.flow.MutableStateFlow;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearPendingCoroutine extends ContinuationImpl implements Function1 {
    public final ScanComponent scanComponent;

    public ClearPendingCoroutine(ScanComponent scanComponent, Continuation continuation) {
        super(1, continuation);
        this.scanComponent = scanComponent;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ClearPendingCoroutine(this.scanComponent, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((ClearPendingCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any component state is touched.
        ResultUtils.throwOnFailure(obj);
        ScanComponent scanComponent = this.scanComponent;
        // Pushes the saved value, if any, into the loading state and forgets it.
        Boolean bool = scanComponent.pendingClear;
        if (bool != null) {
            MutableStateFlow mutableStateFlow = scanComponent.loadingState;
            mutableStateFlow.updateState(null, bool);
        }
        // Cleared whether or not a value was pushed, so a second run without a new value changes
        // nothing.
        scanComponent.pendingClear = null;
        return Unit.INSTANCE;
    }
}
