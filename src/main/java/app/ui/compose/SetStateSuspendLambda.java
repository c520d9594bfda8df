/*
 * Coroutine body that writes a fixed boolean into a StateHolder's mutableState. invoke creates a
 * fresh copy bound to the given continuation and runs invokeSuspend at once. That body has no
 * suspension point, so it finishes on its first run and returns Unit.
 */
package app.ui.compose;

import continuation.Continuation;
import coroutines.SuspendLambda;
import intrinsics.CoroutineSingletons;
import result.ResultUtils;
import scope.CoroutineScope;
import states.StateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetStateSuspendLambda extends SuspendLambda implements Function2 {

    public final StateHolder stateHolder;

    public final boolean value;

    public SetStateSuspendLambda(StateHolder stateHolder, boolean z, Continuation continuation) {
        // The 2 matches the two-argument invoke: a CoroutineScope and a Continuation.
        super(2, continuation);
        this.stateHolder = stateHolder;
        this.value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance carrying the same holder and value, so one instance is
        // never resumed twice.
        return new SetStateSuspendLambda(this.stateHolder, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStateSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the state is touched.
        ResultUtils.throwOnFailure(obj);
        Boolean boxed = this.value;
        // The boolean is boxed to Boolean, and the same value is written on every run.
        this.stateHolder.mutableState.setValue(boxed);
        return Unit.INSTANCE;
    }
}
