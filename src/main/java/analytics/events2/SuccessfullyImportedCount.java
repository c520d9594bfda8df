/*
 * Analytics property keyed "successfully_imported_count" holding an int; its constructor, placed
 * last, passes 5, the value and the key to Property and keeps the int for getValue, equals and
 * hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class SuccessfullyImportedCount extends Property {
    public final int value;

    /**
     * Autoboxes the int, so callers receive an Integer.
     */
    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "SuccessfullyImportedCount(value=", ")");
    }

    /**
     * A count of 10 hashes to 10, because Integer.hashCode returns the int itself.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuccessfullyImportedCount) {
                return value == ((SuccessfullyImportedCount) obj).value;
            }
            return false;
        }
        return true;
    }

    public SuccessfullyImportedCount(int value) {
        super(5, value, "successfully_imported_count");
        this.value = value;
    }
}
