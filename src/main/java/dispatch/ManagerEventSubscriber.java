/*
 * Lets one subscriber class route four event types to overloads of y_2.a. The selector set at
 * construction decides which event type the incoming object is cast to, and the stored manager is
 * passed alongside.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.b0_2;

public final class ManagerEventSubscriber implements IEventSubscriber {
    public final int index;
    public final com.braze.managers.y_2 manager;

    public ManagerEventSubscriber(com.braze.managers.y_2 target, int idx) {
        this.index = idx;
        this.manager = target;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        // The cast picks the overload at compile time, so the selector, not the event's runtime
        // type, decides what runs; a mismatched event throws ClassCastException.
        switch (this.index) {
            case 0:
                com.braze.managers.y_2.a(this.manager, (a0_2) event);
                return;
            case 1:
                com.braze.managers.y_2.a(this.manager, (b0_2) event);
                return;
            case 2:
                com.braze.managers.y_2.a(this.manager, (com.braze.events.internal.o_2) event);
                return;
            // Selector 3 and any other unlisted value expect an h_2 event.
            default:
                com.braze.managers.y_2.a(this.manager, (com.braze.events.internal.h_2) event);
                break;
        }
    }
}
