/*
 * Callback that receives an IntSize and writes one of its two packed 32-bit halves, as an int, to
 * a FloatSetter.
 */
package app.ui.compose;

import app.runtime.FloatSetter;
import geometry.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stores the width (high 32 bits) or height (low 32 bits) of a packed size; axis selects which.
public final class PackedFloatSetter implements Function1 {
    public final int axis;
    public final FloatSetter setter;

    public PackedFloatSetter(FloatSetter setter, int axis) {
        this.axis = axis;
        this.setter = setter;
    }

    @Override
    public final Object invoke(Object intSize) {
        int axis = this.axis;
        IntSize size = (IntSize) intSize;
        // Axes 1 and 2 take the low half; 0, 3 and every other value take the high half. For a
        // packed value of 0x0000006400000032 the high half gives 100 and the low half 50.
        switch (axis) {
            case 0:
                // Shifting right by 32 and casting keeps exactly the top 32 bits.
                this.setter.set((int) (size.packedValue >> 32));
                return Unit.INSTANCE;
            case 1:
                // The mask keeps the low 32 bits; a value above 0x7fffffff turns negative after
                // the int cast.
                this.setter.set((int) (size.packedValue & 0xffffffffL));
                return Unit.INSTANCE;
            case 2:
                this.setter.set((int) (size.packedValue & 0xffffffffL));
                return Unit.INSTANCE;
            case 3:
                this.setter.set((int) (size.packedValue >> 32));
                return Unit.INSTANCE;
            default:
                this.setter.set((int) (size.packedValue >> 32));
                return Unit.INSTANCE;
        }
    }
}
