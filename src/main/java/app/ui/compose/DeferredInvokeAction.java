/*
 * Defers a single Function1 call: invoke passes the captured value to action and returns Unit. All
 * three kind branches do the same thing, so kind does not change the behaviour. action must be
 * non-null by the time invoke runs.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvokeAction implements Function0 {

    public final int kind;
    public final Function1 action;
    public final Object value;

    public DeferredInvokeAction(int kind, Object value, Function1 function1) {
        this.kind = kind;
        this.action = function1;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
