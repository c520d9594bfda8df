/*
 * Coroutine body that runs the expand callback when the captured ExpandState is FULL and the
 * collapse callback for every other state, then finishes with Unit without suspending. invoke
 * makes a fresh copy through create bound to the given continuation and runs its invokeSuspend, so
 * the captured state and callbacks never change between runs.
 */
package app.scan.list;

import app.bottomsheet.ExpandState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class ExpandCollapseSuspendLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 onCollapse;
    public final kotlin.jvm.functions.Function0 onExpand;
    public final ExpandState mode;

    public ExpandCollapseSuspendLambda(ExpandState expandState, kotlin.jvm.functions.Function0 expand, kotlin.jvm.functions.Function0 collapse, Continuation continuation) {
        super(2, continuation);
        this.mode = expandState;
        this.onExpand = expand;
        this.onCollapse = collapse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        kotlin.jvm.functions.Function0 function0 = this.onExpand;
        kotlin.jvm.functions.Function0 function02 = this.onCollapse;
        return new app.scan.list.ExpandCollapseSuspendLambda(this.mode, function0, function02, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((app.scan.list.ExpandCollapseSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Reference comparison against the enum constant; a null mode also takes the collapse
        // branch.
        if (this.mode == ExpandState.FULL) {
            this.onExpand.invoke();
        } else {
            this.onCollapse.invoke();
        }
        return Unit.INSTANCE;
    }
}
