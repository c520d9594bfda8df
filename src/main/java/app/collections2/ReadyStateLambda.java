/*
 * Suspend lambda that writes a lazy log entry and then resets the owner's filterState to
 * ReadyStates.INITIAL. invoke builds a fresh copy through create and runs its body at once with
 * Unit. The body rethrows any failure result first and never suspends.
 */
package app.collections2;

import app.logs.ErrorLogger;
import Hc.Continuation;
import Ic.CoroutineSingletons;
import Jc.SuspendLambda;
import Dc.ResultKt;
import logging.Logger;
import md.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReadyStateLambda extends SuspendLambda implements Function1 {
    public final CollectionViewModel owner;

    public ReadyStateLambda(CollectionViewModel owner, Continuation continuation) {
        super(1, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ReadyStateLambda(this.owner, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each invoke gets its own instance, so no call reuses the state of an earlier one.
        return ((ReadyStateLambda) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableStateFlow flow;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Logger.infoLazy(3, new ErrorLogger(19));
        // retry until the filter state is atomically reset
        do {
            flow = this.owner.filterState;
        } while (!flow.compareAndSet(flow.getValue(), ReadyStates.INITIAL));
        return Unit.INSTANCE;
    }
}
