/*
 * Coroutine body that calls FeatureOwner.sync with the stored owner once and completes with Unit,
 * never suspending.
 */
package app.createimport;

import app.feature.FeatureOwner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SyncSession extends SuspendLambda implements Function2 {
    public final FeatureOwner owner;

    public SyncSession(FeatureOwner owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy, bound to the new completion and sharing the owner.
        return new SyncSession(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds that copy and runs its body at once, with Unit as the resume value.
        return ((SyncSession) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so sync is skipped in that case.
        ResultKt.throwOnFailure(obj);
        FeatureOwner.sync(this.owner);
        return Unit.INSTANCE;
    }
}
