/*
 * Two-argument suspend function that pushes a captured tab id into the captured AuthState's
 * tabState through TabStateUpdater.update. invoke casts its first argument to CoroutineScope and
 * builds a fresh instance with the caller's continuation. It then runs the body, which never
 * suspends and returns Unit.
 */
package app.home.tabs;

import Dc.ResultKt;
import Hc.Continuation;
import Ic.CoroutineSingletons;
import Jc.SuspendLambda;
import app.core.TabStateUpdater;
import jd.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendPageLoad extends SuspendLambda implements Function2 {
    public final AuthState $presenter;
    public final int $tabId;

    public SuspendPageLoad(AuthState authState, int i, Continuation continuation) {
        super(2, continuation);
        this.$presenter = authState;
        this.$tabId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendPageLoad(this.$presenter, this.$tabId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a CoroutineScope.
        return ((SuspendPageLoad) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the tab state is not updated.
        ResultKt.throwOnFailure(obj);
        TabStateUpdater.update(this.$presenter.tabState, this.$tabId);
        return Unit.INSTANCE;
    }
}
