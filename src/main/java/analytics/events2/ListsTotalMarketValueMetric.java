/*
 * Double metric under "lists_total_market_value" with 2 as Property's first argument; the stored
 * double is boxed by getValue and drives equality, hashing and text.
 */
package analytics.events2;

public final class ListsTotalMarketValueMetric extends Property {
    public final double value;

    public ListsTotalMarketValueMetric(final double value) {
        super(2, value, "lists_total_market_value");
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
        if (!(other instanceof ListsTotalMarketValueMetric)) {
            return false;
        }
        final ListsTotalMarketValueMetric that = (ListsTotalMarketValueMetric) other;
        // Double.compare makes NaN equal NaN and keeps 0.0 apart from -0.0, matching
        // Double.hashCode below.
        return Double.compare(this.value, that.value) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Plain concatenation, so 12.5 gives "ListsTotalMarketValue(value=12.5)".
        return "ListsTotalMarketValue(value=" + this.value + ")";
    }
}
