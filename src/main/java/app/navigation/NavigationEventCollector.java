/*
 * Suspend lambda that applies one NavigationIntent to the router's screen stack or overlay slot.
 * invokeSuspend checks the type of the intent and makes a single synchronous Decompose call.
 * Pushes, replacements and pops go to the stack navigator, while Activate and DismissEvent go to
 * the overlay slot. It never suspends, and each run handles exactly the intent captured when it
 * was created.
 */
package app.navigation;

import java.util.List;

import com.arkivanov.decompose.router.slot.SlotNavigator;
import com.arkivanov.decompose.router.slot.SlotNavigatorExtKt;
import com.arkivanov.decompose.router.stack.StackNavigator;
import com.arkivanov.decompose.router.stack.StackNavigatorExtKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NavigationEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationIntent event;
    public final NavigationRouter router;

    public NavigationEventCollector(NavigationIntent event, NavigationRouter navigator, Continuation continuation) {
        super(2, continuation);
        this.event = event;
        this.router = navigator;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigationEventCollector(this.event, this.router, continuation);
    }

    /**
     * Each call builds a fresh copy through create, so the captured intent and router are never
     * shared between runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((NavigationEventCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        NavigationRouter router = this.router;
        SlotNavigator overlayNavigator = router.getOverlayNavigator();
        StackNavigator stackNavigator = router.getStackNavigator();
        // A failed resume is rethrown here, before any navigation happens.
        ResultKt.throwOnFailure(object);
        NavigationIntent event = this.event;
        // Each branch is one Decompose stack or slot navigation. Where a transformer is paired with
        // a StackDiffCallback, the integer arguments select variants inside those classes.
        if (event instanceof PushNewAction) {
            stackNavigator.navigate(new StackTransform(2, ((PushNewAction) event).getDestination()), new StackDiffCallback(9));
        } else if (event instanceof ReplaceCurrentAction) {
            StackNavigatorExtKt.replaceCurrent(stackNavigator, ((ReplaceCurrentAction) event).getDestination(), () -> Unit.INSTANCE);
        } else if (event instanceof RefreshEvent) {
            // RefreshEvent pops the top screen rather than reloading it, and the completion result
            // is ignored.
            StackNavigatorExtKt.pop(stackNavigator, isSuccess -> Unit.INSTANCE);
        } else if (event instanceof PopWhile) {
            // The event's predicate decides how many top entries are removed.
            StackNavigatorExtKt.popWhile(stackNavigator, ((PopWhile) event).getPredicate());
        } else if (event instanceof ReplaceAllAction) {
            // ReplaceAll carries one destination. It is wrapped in a one-element array because
            // replaceAll takes an array.
            NavigationDestination[] destinations = {((ReplaceAllAction) event).getDestination()};
            StackNavigatorExtKt.replaceAll(stackNavigator, destinations, () -> Unit.INSTANCE);
        } else if (event instanceof PushAll) {
            // Appends the event's list after the current stack and keeps its order. Stack [A] with
            // list [B, C] becomes [A, B, C], so C ends up on top; an empty list leaves the stack
            // unchanged.
            List destinations = ((PushAll) event).getDestinations();
            Function1 transformer2 = stack -> CollectionsKt.plus((List) stack, (Iterable) destinations);
            stackNavigator.navigate(transformer2, new StackDiffCallback(8));
        } else if (event instanceof Activate) {
            SlotNavigatorExtKt.activate(overlayNavigator, ((Activate) event).getDestination(), () -> Unit.INSTANCE);
        } else if (event instanceof DismissEvent) {
            SlotNavigatorExtKt.dismiss(overlayNavigator, isSuccess -> Unit.INSTANCE);
        } else if (event instanceof SetTab) {
        } else if (event instanceof SetWebUrl) {
        } else {
            // SetTab and SetWebUrl reach no navigator here. Any other intent type throws, so a new
            // intent class needs its own branch.
            throw new NoWhenBranchMatchedException();
        }
        // Returns Unit directly, because every branch above completes without suspending.
        return Unit.INSTANCE;
    }
}
