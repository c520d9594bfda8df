/*
 * Sheet callback whose three constructors differ only in parameter order, and that order alone
 * sets kind. Kind 0 launches a hide action and returns the launch result. Kind 1 launches a reveal
 * only if the sheet may move to Hidden, attaching a completion handler that receives onComplete.
 * Any other kind reads the sheet's current value and either calls onComplete at once or launches
 * an expand or collapse.
 */
package app.ui.compose;

import app.ui.SheetCollapseAction;
import app.ui.SheetExpandAction;
import app.ui.SheetRevealAction;
import app.ui.SheetRevealCompletion;
import app.ui.SheetState;
import app.ui.SheetValue;
import coroutines.CoroutineScope;
import coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sheet callback; kind selects which coroutine action is launched on the scope.
public final class DeferredStateAction implements Function0<Object> {
    public final int kind;
    public final SheetState state;
    public final CoroutineScope scope;
    public final Function0 onComplete;

    /**
     * Kind 0: parameters in the order scope, state, onComplete.
     */
    public DeferredStateAction(CoroutineScope scope, SheetState state, Function0 onComplete) {
        this.kind = 0;
        this.scope = scope;
        this.state = state;
        this.onComplete = onComplete;
    }

    /**
     * Kind 1: parameters in the order state, scope, onComplete.
     */
    public DeferredStateAction(SheetState state, CoroutineScope scope, Function0 onComplete) {
        this.kind = 1;
        this.state = state;
        this.scope = scope;
        this.onComplete = onComplete;
    }

    /**
     * Kind 2: parameters in the order state, onComplete, scope.
     */
    public DeferredStateAction(SheetState state, Function0 onComplete, CoroutineScope scope) {
        this.kind = 2;
        this.state = state;
        this.onComplete = onComplete;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CoroutineScope scope = this.scope;
        Function0 onComplete = this.onComplete;
        SheetState state = this.state;
        switch (kind) {
            case 0: {
                // Unlike the other kinds, returns the value from launch rather than Unit.
                return CoroutineUtils.launch(scope, null, new HideSheetAction(state, onComplete, null), 3);
            }
            case 1: {
                // canChange is asked about SheetValue.Hidden; when it answers false nothing is
                // launched and no completion handler is attached.
                if (((Boolean) state.holder.canChange.invoke(SheetValue.Hidden)).booleanValue()) {
                    CoroutineUtils.launch(scope, null, new SheetRevealAction(state, null), 3).invokeOnCompletion(new SheetRevealCompletion(state, onComplete, 0));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Ordinal 1 calls onComplete directly with no coroutine, ordinal 2 launches an
                // expand, and every other ordinal, including 0, launches a collapse.
                switch (((SheetValue) state.holder.valueFlow.getValue()).ordinal()) {
                    case 1:
                        onComplete.invoke();
                        Unit unit = Unit.INSTANCE;
                        break;
                    case 2:
                        CoroutineUtils.launch(scope, null, new SheetExpandAction(state, null), 3);
                        break;
                    default:
                        CoroutineUtils.launch(scope, null, new SheetCollapseAction(state, null), 3);
                        break;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
