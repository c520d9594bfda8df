/*
 * Suspend lambda that shows one AlertConfig by navigating the matching slot of a RootComponent. A
 * TcgAlertConfig goes to the alert navigator and a TcgModalConfig to the modal navigator. Each
 * navigate call pairs a StackTransform and a StackDiffCallback, both built with 0 for alerts and 1
 * for modals.
 */
package app.navigation;

import app.compose.AlertConfig;
import app.compose.TcgAlertConfig;
import app.compose.TcgModalConfig;

import com.arkivanov.decompose.router.slot.SlotNavigator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DestinationRouteHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertConfig action;
    public final RootComponent component;

    public DestinationRouteHandler(AlertConfig action, RootComponent navigationRouter, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.component = navigationRouter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DestinationRouteHandler(this.action, this.component, continuation);
    }

    /**
     * Each call builds a fresh copy through create and runs it, so the captured config and
     * component belong to that run alone.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((DestinationRouteHandler) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows any failure the coroutine was resumed with, before any navigation happens.
        ResultKt.throwOnFailure(object);
        AlertConfig action = this.action;
        RootComponent component = this.component;
        if (action instanceof TcgAlertConfig) {
            ((SlotNavigator) component.getAlertNavigator()).navigate(new StackTransform(0, action), new StackDiffCallback(0));
        } else {
            // Any other AlertConfig subtype throws NoWhenBranchMatchedException, so a new subtype
            // needs its own branch here.
            if (!(action instanceof TcgModalConfig)) {
                throw new NoWhenBranchMatchedException();
            }
            ((SlotNavigator) component.getModalNavigator()).navigate(new StackTransform(1, action), new StackDiffCallback(1));
        }
        return Unit.INSTANCE;
    }
}
