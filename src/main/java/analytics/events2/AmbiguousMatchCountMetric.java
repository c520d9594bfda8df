/*
 * Int metric under "ambiguous_match_count" with 5 as Property's first argument, as in the
 * error-count and estimated-items metrics; the int is also held locally for getValue, equality,
 * hashing and text.
 */
package analytics.events2;

import support.ValueFormatter;

public final class AmbiguousMatchCountMetric extends Property {
    public AmbiguousMatchCountMetric(final int value) {
        super(5, value, "ambiguous_match_count");
        this.value = value;
    }

    /**
     * Declared after the constructor, yet still assigned exactly once there, as Java requires for
     * a final field.
     */
    public final int value;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AmbiguousMatchCountMetric)) {
            return false;
        }
        final AmbiguousMatchCountMetric that = (AmbiguousMatchCountMetric) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.value, "AmbiguousMatchCount(value=", ")");
    }
}
