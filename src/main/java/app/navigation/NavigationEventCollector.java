package app.navigation;

import java.util.List;

import app.cache.PopWhileTransformer;
import app.cache.PushAllTransformer;
import app.navigation2.TransformingSource;
import app.stack.StackSource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Applies one NavigationIntent to the router. Stack intents go to stackNavigator and Activate or
 * DismissEvent go to overlayNavigator.
 */
public final class NavigationEventCollector extends SuspendLambda implements Function2 {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance is built on each invoke, so no run shares state with another. The scope
        // argument is only cast.
        return ((NavigationEventCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        NavigationRouter router = this.router;
        TransformingSource overlayNavigator = router.overlayNavigator;
        StackSource stackNavigator = router.stackNavigator;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed into the resume is rethrown before any transformer is registered.
        ResultKt.throwOnFailure(object);
        NavigationIntent event = this.event;
        // Each branch registers a transformer paired with a StackDiffCallback. The integer
        // arguments select variants inside those classes, so changing one changes which variant
        // runs.
        if (event instanceof PushNewAction) {
            stackNavigator.registerTransformer(new StackTransform(2, ((PushNewAction) event).destination), new StackDiffCallback(9));
        } else if (event instanceof ReplaceCurrentAction) {
            stackNavigator.registerTransformer(new CallbackFunction(2, ((ReplaceCurrentAction) event).destination), new StackDiffCallback(11));
        } else if (event instanceof RefreshEvent) {
            stackNavigator.registerTransformer(SlotStackMapper.FILTER_FOURTH, new StackDiffCallback(6));
        } else if (event instanceof PopWhile) {
            PopWhileTransformer transformer = new PopWhileTransformer(6, ((PopWhile) event).predicate);
            stackNavigator.registerTransformer(transformer, new StackDiffCallback(7));
        } else if (event instanceof ReplaceAllAction) {
            // ReplaceAll carries one destination. It is wrapped in a one-element array because
            // CallbackFunction variant 1 takes an array.
            NavigationDestination[] destinations = {((ReplaceAllAction) event).destination};
            stackNavigator.registerTransformer(new CallbackFunction(1, destinations), new StackDiffCallback(10));
        } else if (event instanceof PushAll) {
            List destinations = ((PushAll) event).destinations;
            PushAllTransformer transformer2 = new PushAllTransformer(2, destinations);
            stackNavigator.registerTransformer(transformer2, new StackDiffCallback(8));
        } else if (event instanceof Activate) {
            overlayNavigator.addTransformer(new CallbackFunction(0, ((Activate) event).destination), new StackDiffCallback(4));
        } else if (event instanceof DismissEvent) {
            overlayNavigator.addTransformer(SlotStackMapper.FILTER_THIRD, new StackDiffCallback(5));
        } else if (event instanceof SetTab) {
        } else if (event instanceof SetWebUrl) {
        } else {
            // Any intent type without a branch throws. A new intent type therefore needs its own
            // branch above.
            throw new Dc.n_2(0);
        }
        return Unit.INSTANCE;
    }
}
