/*
 * Coroutine body that passes the owner's a value and the captured message to d_2.e, then completes
 * with Unit without ever suspending. invoke builds a fresh instance through create, bound to the
 * supplied continuation, and runs its invokeSuspend with Unit, so every run reuses the same
 * captured owner and message.
 */
package app.lambdas;

import A0.j_2;

import F.d_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class ShowMessageSuspendLambda extends SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final String message;
    public final j_2 owner;

    public ShowMessageSuspendLambda(j_2 screenState, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = screenState;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new app.lambdas.ShowMessageSuspendLambda(this.owner, this.message, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((app.lambdas.ShowMessageSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failed Result it is rethrown here, before d_2.e is reached.
        ResultKt.throwOnFailure($result);
        d_2.e(this.owner.a, this.message);
        return Unit.INSTANCE;
    }
}
