/*
 * Analytics property keyed "selected_count" holding an int; it passes 2, the value and the key to
 * Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class SelectedCount extends Property {
    public final int value;

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "SelectedCount(value=", ")");
    }

    /**
     * Integer.hashCode returns the int itself, so 2 selected hashes to 2.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SelectedCount) {
                return value == ((SelectedCount) obj).value;
            }
            return false;
        }
        return true;
    }

    public SelectedCount(int value) {
        super(2, value, "selected_count");
        this.value = value;
    }
}
