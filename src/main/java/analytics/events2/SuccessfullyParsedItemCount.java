/*
 * Analytics property keyed "successfully_parsed_item_count" holding an int; its constructor,
 * placed last, passes 5, the value and the key to Property and keeps the int for getValue, equals
 * and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class SuccessfullyParsedItemCount extends Property {
    public final int value;

    /**
     * Autoboxes the int, so callers receive an Integer.
     */
    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "SuccessfullyParsedItemCount(value=", ")");
    }

    /**
     * A count of 8 hashes to 8, because Integer.hashCode returns the int itself.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuccessfullyParsedItemCount) {
                return value == ((SuccessfullyParsedItemCount) obj).value;
            }
            return false;
        }
        return true;
    }

    public SuccessfullyParsedItemCount(int value) {
        super(5, value, "successfully_parsed_item_count");
        this.value = value;
    }
}
