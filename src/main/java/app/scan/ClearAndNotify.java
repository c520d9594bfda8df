/*
 * Runs a no-argument action together with a one-argument callback, in an order that depends on the
 * case. Case 0 runs the action first and then passes an empty string to the callback. Every other
 * case passes Boolean.TRUE to the callback first and then runs the action.
 */
package app.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearAndNotify implements Function0 {
    public final int classId;
    public final Function0 action;
    public final Function1 callback;

    public ClearAndNotify(Function0 function0, Function1 function1) {
        this.classId = 0;
        this.action = function0;
        this.callback = function1;
    }

    /**
     * Takes the callback before the action, the reverse of the two-argument constructor, which
     * always sets case 0.
     */
    public ClearAndNotify(Function1 function1, Function0 function0, int classId) {
        this.classId = classId;
        this.callback = function1;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.action.invoke();
                this.callback.invoke("");
                break;
            case 1:
                this.callback.invoke(Boolean.TRUE);
                this.action.invoke();
                break;
            default:
                this.callback.invoke(Boolean.TRUE);
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
