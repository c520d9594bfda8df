/*
 * Compose pointer-input handler that picks one of two call shapes by kind and forwards onAction
 * wrapped in a TapCallback. It hands back the suspension marker unchanged when the call suspends,
 * otherwise Unit.
 */
package app.scan;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final Function0 onAction;

    public PointerHandler(int i, Function0 function0) {
        this.kind = i;
        this.onAction = function0;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object obj;
        Object e;
        switch (this.kind) {
            // Kind 0 builds its TapCallback with 2, passes it as the second argument and passes 14
            // as the last argument.
            case 0:
                e = f0.L1_2.e(pointerInputScope, new TapCallback(2, this.onAction), null, continuation, 14);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Returning the marker itself lets the caller suspend; any other result means the
                // call has finished.
                if (e == obj) {
                    return e;
                }
                return Unit.INSTANCE;
            // Every other kind builds its TapCallback with 6 and passes it as the third argument
            // instead, with 7 as the last argument.
            default:
                e = f0.L1_2.e(pointerInputScope, null, new TapCallback(6, this.onAction), continuation, 7);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (e == obj) {
                    return e;
                }
                return Unit.INSTANCE;
        }
    }
}
