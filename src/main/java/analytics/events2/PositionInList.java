/*
 * Analytics property keyed "position_in_list" holding an int; it passes 2, the value and the key
 * to Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class PositionInList extends Property {
    public final int value;

    public PositionInList(int value) {
        super(2, value, "position_in_list");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "PositionInList(value=", ")");
    }

    public final int hashCode() {
        return Integer.hashCode(value);
    }

    /**
     * Position 0 equals only another position 0, and both hash to 0 through Integer.hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PositionInList) {
                return value == ((PositionInList) obj).value;
            }
            return false;
        }
        return true;
    }
}
