package dispatch;

import kotlin.jvm.functions.Function0;

// Passes the captured event to a manager or a request call, chosen by index.
public final class ObjectOrRequestThunk implements Function0 {
    public final int index;
    public final com.braze.events.internal.o_2 event;

    public ObjectOrRequestThunk(com.braze.events.internal.o_2 event2, int idx) {
        this.index = idx;
        this.event = event2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 hands the event to the manager. Every other index, negatives included, passes it
        // to the request call.
        switch (this.index) {
            case 0:
                return com.braze.managers.y_2.a(this.event);
            default:
                return com.braze.requests.framework.g.a(this.event);
        }
    }
}
