/*
 * Suspendable two-argument predicate that is true only when the Boolean it receives is true and
 * the component's loaded flag is false. create copies the Boolean into enabled on a new instance,
 * and invoke runs that instance at once, so the answer comes back as a boxed Boolean.
 */
package app.collections4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShouldShowPredicate extends SuspendLambda implements Function2 {
    public boolean enabled;
    public final CollectionPickerComponent viewModel;

    public ShouldShowPredicate(CollectionPickerComponent viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShouldShowPredicate predicate = new ShouldShowPredicate(this.viewModel, continuation);
        predicate.enabled = (Boolean) obj;
        return predicate;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Boolean b = (Boolean) obj1;
        // Unboxing makes a null first argument throw NullPointerException before any instance is
        // created.
        b.booleanValue();
        return ((ShouldShowPredicate) create(b, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean enabled = this.enabled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in by the resume value is rethrown before loaded is read.
        ResultKt.throwOnFailure(obj);
        // loaded is read at evaluation time, so the same input can give different answers: true
        // while loaded is false, false once it is true.
        return enabled && !this.viewModel.loaded;
    }
}
