/*
 * Integer property named screen_number, with kind code 8. Equality and hash depend on value alone.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ScreenNumberProperty extends Property {

    public final int value;

    public ScreenNumberProperty(int value) {
        super(8, value, "screen_number");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ScreenNumberProperty) {
            return this.value == ((ScreenNumberProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself: screen 3 hashes to 3, which matches equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Returned as a boxed Integer.
        return this.value;
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.value, "ScreenNumber(value=", ")");
    }
}
