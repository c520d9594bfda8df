/*
 * Pointer-input handler that, each time it runs, builds a SheetGestureLambda and a
 * SheetActionLambda sharing the same PointerState, a0.d_2 value and CoroutineScope, and hands both
 * with the input scope to N_2.g. A COROUTINE_SUSPENDED result is passed straight back so the
 * caller's coroutine stays suspended; any other result is replaced by Unit.
 */
package app.scan.list;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.bottomsheet.PointerState;

import f0.N_2;

import gestures.SheetGestureLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final a0.d_2 costFlow;
    public final Function0 onOpen;
    public final V1.c_2 onClose;
    public final Function1 onExpand;
    public final Function0 onEnter;
    public final Function0 onCollapse;
    public final CoroutineScope onBack;
    public final PointerState stateHolder;

    /**
     * Parameters are not stored in declaration order: the first Function0 becomes onEnter, the
     * second onOpen and the third onCollapse.
     */
    public PointerInputHandler(PointerState pointerState, Function0 function0, Function0 function02, a0.d_2 animationState, CoroutineScope coroutineScope, Function0 function03, Function1 function1, V1.c_2 hapticFeedback) {
        this.stateHolder = pointerState;
        this.onEnter = function0;
        this.onOpen = function02;
        this.costFlow = animationState;
        this.onBack = coroutineScope;
        this.onCollapse = function03;
        this.onExpand = function1;
        this.onClose = hapticFeedback;
    }

    @Override
    public final Object invoke(PointerInputScope $this$pointerInput, Continuation continuation) {
        // Both lambdas are created anew on every invocation; only the captured references are
        // shared between runs.
        SheetGestureLambda sheetGestureLambda = new SheetGestureLambda(this.onBack, this.stateHolder, this.onEnter, this.costFlow, this.onOpen);
        app.search.filter.SheetActionLambda sheetActionLambda = new app.search.filter.SheetActionLambda(this.onClose, this.onCollapse, this.stateHolder, this.costFlow, this.onExpand, this.onBack, 1);
        Object result = N_2.g($this$pointerInput, sheetActionLambda, sheetGestureLambda, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
