/*
 * Analytics property keyed "search_results_count" holding an int; its constructor, placed last,
 * passes 2, the value and the key to Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class SearchResultsCount extends Property {
    public final int value;

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "SearchResultsCount(value=", ")");
    }

    /**
     * A count of 0 results hashes to 0, because Integer.hashCode returns the int unchanged.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchResultsCount) {
                return value == ((SearchResultsCount) obj).value;
            }
            return false;
        }
        return true;
    }

    public SearchResultsCount(int value) {
        super(2, value, "search_results_count");
        this.value = value;
    }
}
