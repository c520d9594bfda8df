/*
 * Coroutine body that writes the captured boolean into the captured MutableState, boxed with
 * Boolean.valueOf, and completes with Unit without suspending. invoke runs a fresh copy made by
 * create for the given continuation, so repeated launches always write the same value.
 */
package app.scan.list;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class SetBooleanSuspendLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean value;
    public final MutableState state;

    public SetBooleanSuspendLambda(boolean newValue, MutableState mutableBooleanState, Continuation continuation) {
        super(2, continuation);
        this.value = newValue;
        this.state = mutableBooleanState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetBooleanSuspendLambda(this.value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetBooleanSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result is rethrown here, so in that case the state is left unchanged.
        ResultKt.throwOnFailure($result);
        this.state.setValue(Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
