/*
 * Single-argument suspend function that selects the SHOP tab on its captured TabsAdapterBase.
 * invoke creates a fresh instance tied to the given continuation and runs it at once. The body
 * never suspends and returns Unit.
 */
package app.home.tabs;

import com.lannotec.lannotec.main.MainTab;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShopTabSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final TabsAdapterBase $presenter;

    public ShopTabSuspendLambda(TabsAdapterBase authState, Continuation continuation) {
        super(1, continuation);
        this.$presenter = authState;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShopTabSuspendLambda(this.$presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // create copies the captured adapter into the new instance, so each run gets its own
        // continuation.
        return ((ShopTabSuspendLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws the incoming failure, if there is one, before any tab change.
        ResultKt.throwOnFailure(obj);
        this.$presenter.selectTab(MainTab.SHOP);
        return Unit.INSTANCE;
    }
}
