/*
 * Defers one of five static r_2 calls on a captured model object until invoke(), returning that
 * call's result; the constructor's selector fixes which call runs.
 */
package dispatch;

import kotlin.jvm.functions.Function0;

// Runs one of several manager calls on the captured model, chosen by index.
public final class ManagerCallThunk implements Function0 {
    public final int index;
    public final com.braze.models.l_2 model;

    public ManagerCallThunk(com.braze.models.l_2 arg, int idx) {
        this.index = idx;
        this.model = arg;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.managers.r_2.b(this.model);
            case 1:
                return com.braze.managers.r_2.c(this.model);
            case 2:
                return com.braze.managers.r_2.d(this.model);
            case 3:
                return com.braze.managers.r_2.e(this.model);
            // Selector 4 and anything outside 0 to 3 go to r_2.a.
            default:
                return com.braze.managers.r_2.a(this.model);
        }
    }
}
