/*
 * Adapts one event callback to four different static handlers. The selector chosen at construction
 * decides which handler receives the stored target and the incoming event, each cast to the type
 * that handler expects.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.c0_2;
import com.braze.managers.k0_2;

public final class DispatchEventSubscriber implements IEventSubscriber {
    public final int index;
    /**
     * Passed as the first handler argument; its runtime type must match the selector's branch, or
     * the cast in trigger throws ClassCastException.
     */
    public final Object target;

    public DispatchEventSubscriber(int idx, Object o) {
        this.index = idx;
        this.target = o;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        // The event is cast per branch, so an instance must only receive the event type that
        // matches its selector.
        switch (this.index) {
            case 0:
                com.braze.managers.i.a((com.braze.managers.i) this.target, (com.braze.events.internal.y_2) event);
                return;
            case 1:
                k0_2.a((k0_2) this.target, (com.braze.events.internal.p_2) event);
                return;
            case 2:
                com.braze.triggers.managers.f_2.a((com.braze.triggers.managers.f_2) this.target, (c0_2) event);
                return;
            default:
                com.braze.dispatch.h_2.a((com.braze.dispatch.h_2) this.target, (com.braze.events.internal.dispatchmanager.c_2) event);
                break;
        }
    }
}
