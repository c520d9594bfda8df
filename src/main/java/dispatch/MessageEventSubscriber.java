/*
 * Routes five event types to overloads of a0_2.a, each paired with the manager captured at
 * construction. An instance handles one type, chosen by its selector.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.managers.a0_2;

public final class MessageEventSubscriber implements IEventSubscriber {
    public final int index;
    public final a0_2 manager;

    public MessageEventSubscriber(a0_2 target, int idx) {
        this.index = idx;
        this.manager = target;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        // The cast in each branch fixes which overload is called, so the selector and the
        // delivered event type must agree.
        switch (this.index) {
            case 0:
                a0_2.a(this.manager, (com.braze.events.internal.r_2) event);
                return;
            case 1:
                a0_2.a(this.manager, (com.braze.events.internal.q_2) event);
                return;
            case 2:
                a0_2.a(this.manager, (com.braze.events.internal.k_2) event);
                return;
            case 3:
                a0_2.a(this.manager, (com.braze.events.internal.j_2) event);
                return;
            // Selector 4 and every other unlisted value expect a d_2 event.
            default:
                a0_2.a(this.manager, (com.braze.events.internal.d_2) event);
                break;
        }
    }
}
