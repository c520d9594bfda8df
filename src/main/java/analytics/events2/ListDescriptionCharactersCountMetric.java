/*
 * Int metric under "list_description_characters_count" with 2 as Property's first argument; the
 * int is also kept in a field read by getValue, equals, hashCode and the ValueFormatter text.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ListDescriptionCharactersCountMetric extends Property {
    public final int value;

    public ListDescriptionCharactersCountMetric(final int value) {
        super(2, value, "list_description_characters_count");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListDescriptionCharactersCountMetric)) {
            return false;
        }
        final ListDescriptionCharactersCountMetric that = (ListDescriptionCharactersCountMetric) other;
        // Compares only the count: two instances built with 140 are equal and hash alike, since
        // Integer.hashCode(140) is 140.
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter
                .format(this.value, "ListDescriptionCharactersCount(value=", ")");
    }
}
