/*
 * Suspend lambda over a coroutine scope that calls ActionOwner.perform on the captured owner, but
 * only when the selection state's clearGuard reports it is satisfied; otherwise it does nothing
 * and returns Unit.
 */
package app.cache;

import actions.ActionOwner;
import base.ResultUtils;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import scope.CoroutineScope;
import selection.SelectionState;
import suspending.ContinuationImpl;

public final class ClearLambda extends ContinuationImpl implements Function2 {
    public final SelectionState selectionState;
    public final ActionOwner actionOwner;

    public ClearLambda(SelectionState selectionState, ActionOwner actionOwner, coroutines.Continuation continuation) {
        super(2, continuation);
        this.selectionState = selectionState;
        this.actionOwner = actionOwner;
    }

    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        // Each run gets a fresh instance bound to the given continuation, carrying over the
        // captured selection state and owner.
        return new ClearLambda(this.selectionState, this.actionOwner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        if (this.selectionState.clearGuard.isSatisfied()) {
            ActionOwner.perform(this.actionOwner);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast for create. The body has no suspension point, so it finishes
        // within this call and returns Unit.
        return ((ClearLambda) create((CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
