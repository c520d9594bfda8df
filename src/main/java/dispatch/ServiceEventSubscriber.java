/*
 * Routes one of two event types, chosen by the selector, to overloads of s0_2.a, together with the
 * service captured at construction.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.managers.s0_2;

public final class ServiceEventSubscriber implements IEventSubscriber {
    public final int index;
    public final s0_2 service;

    public ServiceEventSubscriber(s0_2 target, int idx) {
        this.index = idx;
        this.service = target;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        switch (this.index) {
            case 0:
                s0_2.a(this.service, (com.braze.events.internal.q_2) event);
                return;
            // Any selector other than 0 expects a t_2 event; another type throws
            // ClassCastException at the cast.
            default:
                s0_2.a(this.service, (com.braze.events.internal.t_2) event);
                break;
        }
    }
}
