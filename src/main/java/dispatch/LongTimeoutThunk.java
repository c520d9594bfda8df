/*
 * Pairs an arbitrary object with a long. On invoke(), the selector decides how the object is cast
 * and what is done with the long. The options are an a0_2 call, a time lookup on a list entry, a
 * storage call with a map entry, an event handled on a component context, a Braze call, or a
 * timeout fallback message.
 */
package dispatch;

import com.braze.Braze;
import com.braze.managers.a0_2;

import component.ComponentContext;

import app.core.ParametersKt;

import entries.Entry;
import entries.ListEntry;

import ids.LongIds;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Runs one of several calls on the captured object and long value, chosen by index.
public final class LongTimeoutThunk implements Function0 {
    public final int index;
    /**
     * Runtime type must match the selector: branch 0 needs an a0_2, 1 a ListEntry, 2 a Map.Entry,
     * 3 a ComponentContext and 4 a Braze instance. The default only stringifies it.
     */
    public final Object payload;
    public final long value;

    public LongTimeoutThunk(int idx, long value, Object o) {
        this.index = idx;
        this.payload = o;
        this.value = value;
    }

    /**
     * Constructor that always selects the default timeout message, with the long as the duration
     * and the object as the fallback value.
     */
    public LongTimeoutThunk(Object o, long value) {
        this.index = 5;
        this.value = value;
        this.payload = o;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    a0_2 manager = (a0_2) this.payload;
                    return a0_2.a(manager, this.value);
                }
            case 1:
                {
                    Entry entry = (Entry) this.payload;
                    long time = this.value;
                    // The Entry must actually be a ListEntry, or this cast throws
                    // ClassCastException.
                    return ((ListEntry) entry).valueAt(time);
                }
            case 2:
                {
                    Map.Entry mapEntry = (Map.Entry) this.payload;
                    return com.braze.storage.y_2.a(mapEntry, this.value);
                }
            case 3:
                {
                    ComponentContext context = (ComponentContext) this.payload;
                    // The raw long is wrapped in LongIds before it is handed to the event handler.
                    return ParametersKt.handleEvent(context, new LongIds(this.value));
                }
            case 4:
                {
                    Braze braze = (Braze) this.payload;
                    return Braze.Q(braze, this.value);
                }
            // Renders the long through kotlin.time.a_2.h and appends the payload by string
            // concatenation, so a null payload appears as "null".
            default:
                return "Call failed with timeout exception after " + kotlin.time.a_2.h(this.value) + ", using fallback: "
                        + this.payload + " ";
        }
    }
}
