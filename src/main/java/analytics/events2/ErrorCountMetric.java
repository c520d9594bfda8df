/*
 * Int metric under "error_count" with 5 as Property's first argument; the local copy of the int is
 * what getValue boxes to Integer and what equals, hashCode and toString read.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ErrorCountMetric extends Property {
    public final int value;

    public ErrorCountMetric(final int value) {
        super(5, value, "error_count");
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
        if (!(other instanceof ErrorCountMetric)) {
            return false;
        }
        final ErrorCountMetric that = (ErrorCountMetric) other;
        // Same class and same count means equal; key and first argument never vary.
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.value, "ErrorCount(value=", ")");
    }
}
