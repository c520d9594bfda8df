/*
 * Holds a string and a selector so that a log line is produced only when invoke runs, not when the
 * object is built. The kind chosen at construction picks one formatter. Two cases build text here
 * by prefixing the value. Most cases pass the value to a static method in another class and return
 * whatever it returns. Any kind not matched falls through to InAppMessageHtmlBase.n.
 */
package app.analytics;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.images.g;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.b0_2;
import com.braze.managers.h_2;
import com.braze.managers.i;
import com.braze.managers.i0_2;
import com.braze.managers.k0_2;
import com.braze.managers.m_2;
import com.braze.managers.t_2;
import com.braze.managers.y_2;
import com.braze.models.inappmessage.InAppMessageHtmlBase;

import account.user.ExternalUserId;

import kotlin.jvm.functions.Function0;

import support.ValueFormatter;

/**
 * A deferred message that is converted to a string only when logged.
 */
public final class DeferredLogMessage implements Function0 {
    /**
     * Selector read by invoke; values 0 through 28 have their own branches and every other value
     * uses the fallback.
     */
    public final int kind;
    /**
     * Argument handed unchanged to whichever formatter the kind selects.
     */
    public final String value;

    /**
     * Parameter order is (value, kind), the reverse of the field order; swapped arguments do not
     * compile since the types differ.
     */
    public DeferredLogMessage(String string, int n) {
        this.kind = n;
        this.value = string;
    }

    @Override
    public final Object invoke() {
        // Each branch returns at once, so at most one formatter runs per call.
        switch (this.kind) {
            case 0: {
                // Example: kind 0 with value "u1" yields the setUserId prefix joined by
                // ValueFormatter.concat to what ExternalUserId.formatValue returns for "u1".
                return ValueFormatter.concat("Segment Analytics: setUserId ", ExternalUserId.formatValue(this.value));
            }
            case 1: {
                return DefaultBrazeImageLoader.p(this.value);
            }
            case 2: {
                return DefaultBrazeImageLoader.m(this.value);
            }
            case 3: {
                return DefaultBrazeImageLoader.k(this.value);
            }
            case 4: {
                return DefaultBrazeImageLoader.e(this.value);
            }
            case 5: {
                return DefaultBrazeImageLoader.a(this.value);
            }
            case 6: {
                return DefaultBrazeImageLoader.f(this.value);
            }
            case 7: {
                return DefaultBrazeImageLoader.h(this.value);
            }
            case 8: {
                return DefaultBrazeImageLoader.i(this.value);
            }
            case 9: {
                return DefaultBrazeImageLoader.j(this.value);
            }
            case 10: {
                return g.a(this.value);
            }
            case 11: {
                return ((BrazeGeofenceManager.Companion) null).d(this.value);
            }
            case 12: {
                return ((BrazeGeofenceManager.Companion) null).e(this.value);
            }
            case 13: {
                return ((BrazeGeofenceManager.Companion) null).g(this.value);
            }
            case 14: {
                return a0_2.a(this.value);
            }
            case 15: {
                return a0_2.b(this.value);
            }
            case 16: {
                return b0_2.b(this.value);
            }
            case 17: {
                return b0_2.d(this.value);
            }
            case 18: {
                return h_2.d(this.value);
            }
            case 19: {
                return h_2.e(this.value);
            }
            case 20: {
                return i.c(this.value);
            }
            case 21: {
                return i.d(this.value);
            }
            case 22: {
                return i.b(this.value);
            }
            case 23: {
                return i0_2.b(this.value);
            }
            case 24: {
                return k0_2.b(this.value);
            }
            case 25: {
                return m_2.b(this.value);
            }
            case 26: {
                return t_2.a(this.value);
            }
            case 27: {
                return y_2.b(this.value);
            }
            case 28: {
                // Kind 28 puts the raw value after the search prefix with no further formatting.
                return ValueFormatter.concat("User wants to search for products with query: ", this.value);
            }
        }
        // Reached for any kind outside 0 to 28, including negative ones.
        return InAppMessageHtmlBase.n(this.value);
    }
}
