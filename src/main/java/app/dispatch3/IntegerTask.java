/*
 * Defers one of four Braze calls that each take the same boxed Integer, chosen by the fixed kind,
 * and returns that call's result when invoked.
 */
package app.dispatch3;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class IntegerTask implements Function0 {
    public final int kind;
    /**
     * The value is passed on as a boxed Integer without being unboxed here, so a null reaches the
     * called method as is.
     */
    public final Integer value;

    public IntegerTask(int i, Integer num) {
        this.kind = i;
        this.value = num;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 go to notification utilities. Kind 3, or any other value, goes to the
        // in-app message manager.
        switch (this.kind) {
            case 0:
                return BrazeNotificationUtils.V(this.value);
            case 1:
                return BrazeNotificationUtils.G(this.value);
            case 2:
                return BrazeNotificationUtils.i0(this.value);
            default:
                return BrazeInAppMessageManager.Z(this.value);
        }
    }
}
