/*
 * Captures a user change event and, when invoked, passes it to one of two h_2 helpers or to
 * BrazeInAppMessageManager.z, returning that result.
 */
package dispatch;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

// Runs one of several calls on the captured user change event, chosen by index.
public final class UserChangeThunk implements Function0 {
    public final int index;
    public final BrazeUserChangeEvent event;

    public UserChangeThunk(BrazeUserChangeEvent event2, int idx) {
        this.index = idx;
        this.event = event2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.managers.h_2.a(this.event);
            case 1:
                return com.braze.managers.h_2.b(this.event);
            // Selector 2 and any other value above 1 go to the in-app message manager.
            default:
                return BrazeInAppMessageManager.z(this.event);
        }
    }
}
