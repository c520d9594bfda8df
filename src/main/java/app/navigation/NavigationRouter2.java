package app.navigation;

import app.flow2.FlowUtils;
import app.home.tabs.ScreenConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Each call wraps its argument in an intent and hands it to delegate. None of these calls changes
 * navigation state directly.
 */
public final class NavigationRouter2 implements ScreenNavigator, OverlayNavigator, NavigationSource {
    public final md.k0_2 delegate;

    public NavigationRouter2() {
        this.delegate = FlowUtils.createMutableSharedFlow();
    }

    public final Object navigateOverlay(DestinationCompanionHolder companionHolder, SuspendLambda continuation) {
        Object obj = this.delegate.a(new Activate(companionHolder), continuation);
        // COROUTINE_SUSPENDED is returned as is so the caller waits for the hand-off. Any other
        // result completes the call with Unit.
        if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj = Unit.INSTANCE;
        }
        return obj;
    }

    public final Object openDestination(NavigationDestination destination, Continuation continuation) {
        Object obj = this.delegate.a(new PushNewAction(destination), continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return Unit.INSTANCE;
        }
    }

    public final Object replaceDestination(NavigationDestination destination, SuspendLambda continuation) {
        Object obj = this.delegate.a(new ReplaceCurrentAction(destination), continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends SetTab. NavigationEventCollector changes neither navigator for this intent.
     */
    public final Object showTab(ScreenConfig config, RouterContinuation continuation) {
        Object obj = this.delegate.a(new SetTab(config), continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
