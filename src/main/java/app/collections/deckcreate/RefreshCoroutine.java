/*
 * A two-argument coroutine body, taking a scope and a continuation, that runs the held
 * ActionHandler once and completes with Unit without suspending. invoke builds a fresh instance
 * through create for each start, so the same lambda can be launched more than once.
 */
package app.collections.deckcreate;

import app.action.ActionHandler;
import app.continuation.Continuation;
import app.coroutine.CoroutineScope;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.suspend.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final ActionHandler handler;

    public RefreshCoroutine(ActionHandler actionHandler, Continuation continuation) {
        super(2, continuation);
        this.handler = actionHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.handler, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept, because the body does not use it.
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through ResultUtils.throwIfFailure before the handler is run. The
        // handler is therefore reached only after that check returns.
        ResultUtils.throwIfFailure(obj);
        ActionHandler.run(this.handler);
        return Unit.INSTANCE;
    }
}
