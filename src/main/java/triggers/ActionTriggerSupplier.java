/*
 * Defers one of two static calls on c_2 with the stored source, choosing between them by kind when
 * invoke runs.
 */
package triggers;

import com.braze.triggers.actions.c_2;

import kotlin.jvm.functions.Function0;

public final class ActionTriggerSupplier implements Function0 {
    public final int kind;
    public final c_2 source;

    public ActionTriggerSupplier(c_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls a, and every other value, including negatives, calls b.
        switch (this.kind) {
            case 0:
                return c_2.a(source);
            default:
                return c_2.b(source);
        }
    }
}
