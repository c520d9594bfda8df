/*
 * Value wrapper for an int count. Equality and hash use only value, so two instances with the same
 * count are interchangeable as map keys.
 */
package app.collection3;

import support.ValueFormatter;

public final class SearchResultsCount {
    
    public final int value;

    public SearchResultsCount(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SearchResultsCount) && this.value == ((SearchResultsCount) obj).value);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // ValueFormatter wraps the number in a prefix and suffix; e.g. value 3 is expected to read
        // SearchResultsCount(value=3).
        return ValueFormatter.format(this.value, "SearchResultsCount(value=", ")");
    }
}
