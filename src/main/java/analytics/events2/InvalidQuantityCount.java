/*
 * Analytics property keyed "invalid_quantity_count" holding an int; its constructor, placed last,
 * passes 5, the value and the key to Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class InvalidQuantityCount extends Property {
    public final int value;

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "InvalidQuantityCount(value=", ")");
    }

    /**
     * Integer.hashCode returns the int itself, so a count of 7 hashes to 7.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InvalidQuantityCount) {
                return value == ((InvalidQuantityCount) obj).value;
            }
            return false;
        }
        return true;
    }

    public InvalidQuantityCount(int value) {
        super(5, value, "invalid_quantity_count");
        this.value = value;
    }
}
