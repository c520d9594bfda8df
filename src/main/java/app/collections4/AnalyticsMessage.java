/*
 * Returns one of a fixed set of values, chosen by the integer kind, each time it is invoked, so
 * one class serves as many zero-argument suppliers. Kinds 0 to 6 give fixed log message strings.
 * Kinds 7 to 13 build state holders, a colour and offsets, and kinds from 14 up call static Braze
 * factories. CollectionsAction passes kind 0 to Logger.infoLazy as its message supplier.
 */
package app.collections4;

import com.braze.Braze;
import app.runtime.ComposerUtils;
import app.runtime.CompositionLocalKey;
import geometry.PackedOffset;
import graphics.ColorRef;
import graphics.ColorValue;
import locals.CompositionLocals;

import kotlin.jvm.functions.Function0;

public final class AnalyticsMessage implements Function0 {
    public final int kind;

    public AnalyticsMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call runs its branch again rather than caching a result, so kinds 7 to 13 return a
        // newly constructed object on every invoke.
        return switch (this.kind) {
            case 0 -> "User clicked the contact customer experience button";
            case 1 -> "User clicked on the Import File button";
            case 2 -> "User wants to Login";
            case 3 -> "Collections refresh failed";
            case 4 -> "User wants to create a new collection list";
            case 5 -> "User wants to create a new deck";
            case 6 -> "User dismissed picker tooltip";
            case 7 -> ComposerUtils.stateOf("");
            case 8 -> new ColorValue(ColorRef.fromArgb(1308617531));
            // Kind 9 reads CompositionLocals.key but yields null, so callers asking for this kind
            // receive null.
            case 9 -> {
                CompositionLocalKey key = CompositionLocals.key;
                yield null;
            }
            case 10 -> new PackedOffset(0L);
            case 11 -> new PackedOffset(0L);
            case 12 -> ComposerUtils.stateOf(Boolean.FALSE);
            case 13 -> ComposerUtils.stateOf(Boolean.FALSE);
            case 14 -> Braze.p();
            case 15 -> Braze.u1();
            case 16 -> Braze.s0();
            case 17 -> Braze.O0();
            case 18 -> Braze.r0();
            case 19 -> Braze.D();
            case 20 -> Braze.s1();
            case 21 -> Braze.v1();
            case 22 -> Braze.Z();
            case 23 -> Braze.W0();
            case 24 -> Braze.V0();
            case 25 -> Braze.A();
            case 26 -> Braze.i0();
            case 27 -> Braze.t0();
            case 28 -> Braze.a();
            // Any kind not listed above, including negative values and anything above 28, ends
            // here.
            default -> Braze.F();
        };
    }
}
