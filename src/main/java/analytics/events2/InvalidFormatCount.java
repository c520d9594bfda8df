/*
 * Analytics property keyed "invalid_format_count" holding an int; it passes 5, the value and the
 * key to Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class InvalidFormatCount extends Property {
    public final int value;

    public InvalidFormatCount(int value) {
        super(5, value, "invalid_format_count");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "InvalidFormatCount(value=", ")");
    }

    /**
     * Integer.hashCode returns the int itself, so a count of 3 hashes to 3.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InvalidFormatCount) {
                return value == ((InvalidFormatCount) obj).value;
            }
            return false;
        }
        return true;
    }
}
