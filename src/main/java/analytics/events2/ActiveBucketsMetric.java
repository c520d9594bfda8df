/*
 * Int metric under the key "active_buckets", built with 13 as Property's first argument; the value
 * is also kept in a local field that getValue, equals, hashCode and toString read.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ActiveBucketsMetric extends Property {
    public final int value;

    public ActiveBucketsMetric(final int value) {
        super(13, value, "active_buckets");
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
        if (!(other instanceof ActiveBucketsMetric)) {
            return false;
        }
        final ActiveBucketsMetric that = (ActiveBucketsMetric) other;
        // Key and first argument are fixed by the constructor, so same class and same int is
        // enough for equality.
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.value, "ActiveBuckets(value=", ")");
    }
}
