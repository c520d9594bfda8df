/*
 * Long metric under "load_time_ms" with 2 as Property's first argument; the long, declared after
 * the constructor but set once in it, drives getValue, equality, hashing and text.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class LoadTimeMetric extends Property {
    public LoadTimeMetric(final long value) {
        super(2, value, "load_time_ms");
        this.value = value;
    }

    public final long value;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadTimeMetric)) {
            return false;
        }
        final LoadTimeMetric that = (LoadTimeMetric) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Label reads "LoadTimeMs", not the class name; the value comes first, then prefix and
        // suffix.
        return ComposerHelper.concatWithLong(this.value, "LoadTimeMs(value=", ")");
    }
}
