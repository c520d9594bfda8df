/*
 * One-shot coroutine body that forces a ScanComponent's cameraReadyState flow to Boolean.FALSE.
 * invoke makes a fresh instance for the given continuation through create and runs invokeSuspend
 * with Unit.
 */
package app.scan;

import app.continuation.Continuation;
import app.coroutines.ContinuationImpl;
import app.flow.MutableStateFlow;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetStateCoroutine extends ContinuationImpl implements Function1 {
    public final ScanComponent scanComponent;

    public ResetStateCoroutine(ScanComponent scanComponent, Continuation continuation) {
        super(1, continuation);
        this.scanComponent = scanComponent;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResetStateCoroutine(this.scanComponent, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((ResetStateCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the flow is written.
        ResultUtils.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.scanComponent.cameraReadyState;
        // Reads the current value and sets FALSE only if the flow still holds that value. If
        // another writer changed it in between, the loop reads again and retries, ending as soon
        // as one swap succeeds.
        do {
        } while (!mutableStateFlow.compareAndSet(mutableStateFlow.getValue(), Boolean.FALSE));
        return Unit.INSTANCE;
    }
}
