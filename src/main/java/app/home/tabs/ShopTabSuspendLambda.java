package app.home.tabs;

import Dc.ResultKt;
import Hc.Continuation;
import Ic.CoroutineSingletons;
import Jc.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Parameterless suspend action that switches the presenter to the SHOP tab and completes without
 * suspending.
 */
public final class ShopTabSuspendLambda extends SuspendLambda implements Function1 {
    public final AuthState $presenter;

    public ShopTabSuspendLambda(AuthState authState, Continuation continuation) {
        super(1, continuation);
        this.$presenter = authState;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShopTabSuspendLambda(this.$presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ShopTabSuspendLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$presenter.selectTab(ScreenConfig.SHOP);
        return Unit.INSTANCE;
    }
}
