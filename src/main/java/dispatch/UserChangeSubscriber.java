/*
 * Sends one of five event types to overloads of h_2.a, pairing each with the manager captured at
 * construction. The selector chooses the event type, so one instance serves one type.
 */
package dispatch;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;

public final class UserChangeSubscriber implements IEventSubscriber {
    public final int index;
    public final com.braze.managers.h_2 manager;

    public UserChangeSubscriber(com.braze.managers.h_2 target, int idx) {
        this.index = idx;
        this.manager = target;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        // The cast in each branch picks the overload; an event of another type throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.q_2) event);
                return;
            case 1:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.c_2) event);
                return;
            case 2:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.b_2) event);
                return;
            // The only branch that takes the public BrazeUserChangeEvent; the others take internal
            // event types.
            case 3:
                com.braze.managers.h_2.a(this.manager, (BrazeUserChangeEvent) event);
                return;
            // Selector 4 and any other unlisted value expect a d_2 event.
            default:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.d_2) event);
                break;
        }
    }
}
