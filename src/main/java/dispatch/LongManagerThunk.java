package dispatch;

import kotlin.jvm.functions.Function0;

// Runs one of two manager calls on the captured long value and manager, chosen by index.
public final class LongManagerThunk implements Function0 {
    public final int index;
    public final long timestamp;
    public final com.braze.managers.i manager;

    /**
     * Takes the long first and the manager second, the same order in which invoke passes them on.
     * Index 0 uses a and any other index uses b.
     */
    public LongManagerThunk(long j, com.braze.managers.i baseArg, int idx) {
        this.index = idx;
        this.timestamp = j;
        this.manager = baseArg;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.managers.i.a(this.timestamp, this.manager);
            default:
                return com.braze.managers.i.b(this.timestamp, this.manager);
        }
    }
}
