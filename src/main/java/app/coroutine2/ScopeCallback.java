/*
 * Coroutine body that runs composer.run() once and completes with Unit, without ever suspending.
 */
package app.coroutine2;

import app.ui.Composer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeCallback extends SuspendLambda implements Function2 {

    public final Composer composer;

    public ScopeCallback(Composer composer, Continuation continuation) {
        super(2, continuation);
        this.composer = composer;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a fresh copy bound to the new completion and sharing the same composer.
        return new ScopeCallback(this.composer, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds that copy and runs its body at once, with Unit as the resume value.
        return ((ScopeCallback) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so composer.run() is skipped in
        // that case.
        ResultKt.throwOnFailure(obj);
        this.composer.run();
        return Unit.INSTANCE;
    }
}
