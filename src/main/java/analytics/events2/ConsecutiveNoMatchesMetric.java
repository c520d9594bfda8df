/*
 * Int metric under "consecutive_no_matches" with 13 as Property's first argument; the field copy
 * of the value feeds getValue, equals, hashCode and the ValueFormatter text.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ConsecutiveNoMatchesMetric extends Property {
    public final int value;

    public ConsecutiveNoMatchesMetric(final int value) {
        super(13, value, "consecutive_no_matches");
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
        if (!(other instanceof ConsecutiveNoMatchesMetric)) {
            return false;
        }
        final ConsecutiveNoMatchesMetric that = (ConsecutiveNoMatchesMetric) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a value of 4 hashes to 4 and equal values
        // hash alike.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.value, "ConsecutiveNoMatches(value=", ")");
    }
}
