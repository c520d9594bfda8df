/*
 * Publishes navigation requests as intents on one shared flow. Each method either wraps its
 * argument or passes a ready intent through, then emits the result into delegate. Overlays become
 * Activate, opening becomes PushNewAction, replacing becomes ReplaceCurrentAction and tabs become
 * SetTab. NavigationEventCollector maps these intents to stack and slot calls.
 */
package app.navigation;

import app.flow2.FlowUtilsKt;

import com.lannotec.lannotec.main.MainTab;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class NavigationRouter2 implements ScreenNavigator, OverlayNavigator, NavigationSource {
    public final MutableSharedFlow delegate;

    public NavigationRouter2() {
        this.delegate = FlowUtilsKt.createMutableSharedFlow();
    }

    public final Object navigateOverlay(DestinationCompanionHolder companionHolder, Continuation continuation) {
        // Every method follows the same return rule: the suspension marker from emit is passed up
        // so the caller suspends, and otherwise the method returns Unit.
        Object obj = this.delegate.emit(new Activate(companionHolder), continuation);
        if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj = Unit.INSTANCE;
        }
        return obj;
    }

    public final Object openDestination(NavigationDestination destination, Continuation continuation) {
        Object obj = this.delegate.emit(new PushNewAction(destination), continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return Unit.INSTANCE;
        }
    }

    public final Object replaceDestination(NavigationDestination destination, Continuation continuation) {
        Object obj = this.delegate.emit(new ReplaceCurrentAction(destination), continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Passes any intent through unchanged, for example RefreshEvent.INSTANCE or
     * DismissEvent.INSTANCE.
     */
    public final Object navigate(NavigationIntent intent, Continuation continuation) {
        Object obj = this.delegate.emit(intent, continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    /**
     * SetTab is emitted like the other intents, but NavigationEventCollector changes neither the
     * stack nor the slot for it.
     */
    public final Object showTab(MainTab config, Continuation continuation) {
        Object obj = this.delegate.emit(new SetTab(config), continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
