/*
 * Analytics property keyed "query_character_count" holding an int; it passes 2, the value and the
 * key to Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class QueryCharacterCount extends Property {
    public final int value;

    public QueryCharacterCount(int value) {
        super(2, value, "query_character_count");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "QueryCharacterCount(value=", ")");
    }

    /**
     * A count of 5 hashes to 5, because Integer.hashCode returns the int itself.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QueryCharacterCount) {
                return value == ((QueryCharacterCount) obj).value;
            }
            return false;
        }
        return true;
    }
}
