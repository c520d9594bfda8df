/*
 * Holds one object and a selector. invoke() either passes the object to a static helper and
 * returns its result, returns the object itself, or wraps it with IterablesKt.of.
 */
package dispatch;

import com.braze.managers.b0_2;

import collections.IterablesKt;

import kotlin.jvm.functions.Function0;

// Runs one of several calls on the captured value, or returns it, chosen by index.
public final class ObjectValueThunk implements Function0 {
    public final int index;
    public final Object value;

    public ObjectValueThunk(int idx, Object value) {
        this.index = idx;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return b0_2.a(this.value);
            case 1:
                return com.braze.requests.c_2.a(this.value);
            case 2:
                return com.braze.support.d_2.c(this.value);
            case 3:
                return com.braze.support.d_2.d(this.value);
            case 4:
                return com.braze.support.d_2.a(this.value);
            case 5:
                return com.braze.support.d_2.b(this.value);
            // Identity branch: returns the captured object unchanged, null included.
            case 6:
                return this.value;
            // Selector 7 and any other unlisted value wrap the object through IterablesKt.of.
            default:
                return IterablesKt.of(this.value);
        }
    }
}
