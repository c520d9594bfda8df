/*
 * Int metric under "estimated_items" with 5 as Property's first argument, like the error-count
 * metric; its stored int backs getValue, equality, hashing and the ValueFormatter text.
 */
package analytics.events2;

import support.ValueFormatter;

public final class EstimatedItemsMetric extends Property {
    public final int value;

    public EstimatedItemsMetric(final int value) {
        super(5, value, "estimated_items");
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
        if (!(other instanceof EstimatedItemsMetric)) {
            return false;
        }
        final EstimatedItemsMetric that = (EstimatedItemsMetric) other;
        // A value of 0 equals only another instance of this class built with 0; negatives are kept
        // as given.
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.value, "EstimatedItems(value=", ")");
    }
}
