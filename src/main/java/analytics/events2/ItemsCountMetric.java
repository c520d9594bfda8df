/*
 * Int metric under "items_count" with 2 as Property's first argument, as in the list and load-time
 * metrics; the stored int drives getValue, equality, hashing and text.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ItemsCountMetric extends Property {
    public final int value;

    public ItemsCountMetric(final int value) {
        super(2, value, "items_count");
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
        if (!(other instanceof ItemsCountMetric)) {
            return false;
        }
        final ItemsCountMetric that = (ItemsCountMetric) other;
        // Only the int is compared; the key and the 2 are fixed for the class.
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.value, "ItemsCount(value=", ")");
    }
}
