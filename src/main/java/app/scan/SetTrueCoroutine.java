/*
 * One-shot coroutine body that forces a ScanComponent's cameraReadyState flow to Boolean.TRUE, the
 * counterpart of ResetStateCoroutine, which writes FALSE. invoke creates a fresh instance for the
 * given continuation and runs invokeSuspend with Unit.
 */
package app.scan;

import app.continuation.Continuation;
import app.coroutines.ContinuationImpl;
import app.flow.MutableStateFlow;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetTrueCoroutine extends ContinuationImpl implements Function1 {
    public final ScanComponent scanComponent;

    public SetTrueCoroutine(ScanComponent scanComponent, Continuation continuation) {
        super(1, continuation);
        this.scanComponent = scanComponent;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SetTrueCoroutine(this.scanComponent, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((SetTrueCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any write.
        ResultUtils.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.scanComponent.cameraReadyState;
        // Retries compareAndSet with a freshly read current value until one swap to TRUE succeeds,
        // so a concurrent change between the read and the write only costs another pass.
        do {
        } while (!mutableStateFlow.compareAndSet(mutableStateFlow.getValue(), Boolean.TRUE));
        return Unit.INSTANCE;
    }
}
