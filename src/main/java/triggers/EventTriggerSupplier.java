/*
 * Defers one of five static calls with the stored event, chosen by kind when invoke runs. Kinds 0
 * and 1 go to c_2, while kinds 2, 3 and any other value go to f_2.
 */
package triggers;

import com.braze.triggers.actions.c_2;
import com.braze.triggers.events.b_2;
import com.braze.triggers.managers.f_2;

import kotlin.jvm.functions.Function0;

public final class EventTriggerSupplier implements Function0 {
    public final int kind;
    public final b_2 brazeEvent;

    public EventTriggerSupplier(b_2 brazeEvent, int kind) {
        this.kind = kind;
        this.brazeEvent = brazeEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return c_2.c(brazeEvent);
            case 1:
                return c_2.d(brazeEvent);
            case 2:
                return f_2.b(brazeEvent);
            case 3:
                return f_2.c(brazeEvent);
            // Any kind outside 0 to 3, such as 4 or -1, falls through to e.
            default:
                return f_2.e(brazeEvent);
        }
    }
}
