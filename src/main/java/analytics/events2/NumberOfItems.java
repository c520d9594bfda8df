/*
 * Analytics property keyed "number_of_items" holding an int; it passes 2, the value and the key to
 * Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class NumberOfItems extends Property {
    public final int value;

    public NumberOfItems(int value) {
        super(2, value, "number_of_items");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "NumberOfItems(value=", ")");
    }

    public final int hashCode() {
        return Integer.hashCode(value);
    }

    /**
     * Equal only to another NumberOfItems with the same int, for example 4 and 4, which also share
     * hash 4 from Integer.hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NumberOfItems) {
                return value == ((NumberOfItems) obj).value;
            }
            return false;
        }
        return true;
    }
}
