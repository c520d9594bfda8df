/*
 * Int metric under "list_name_characters_count" with 2 as Property's first argument; its field
 * copy of the int feeds getValue (as an Integer), equals, hashCode and toString.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ListNameCharactersCountMetric extends Property {
    public final int value;

    public ListNameCharactersCountMetric(final int value) {
        super(2, value, "list_name_characters_count");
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
        if (!(other instanceof ListNameCharactersCountMetric)) {
            return false;
        }
        final ListNameCharactersCountMetric that = (ListNameCharactersCountMetric) other;
        // Equal counts mean equal objects; an instance built with 0 matches only another built
        // with 0.
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Passes the value first, then prefix and suffix.
        return ValueFormatter
                .format(this.value, "ListNameCharactersCount(value=", ")");
    }
}
