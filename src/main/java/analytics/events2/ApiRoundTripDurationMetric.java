/*
 * Long metric under "scan_api_roundtrip_ms" with 13 as Property's first argument; the local long
 * drives getValue (boxed to Long), equality, hashing and the text made by
 * ComposerHelper.concatWithLong.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class ApiRoundTripDurationMetric extends Property {
    public final long value;

    public ApiRoundTripDurationMetric(final long value) {
        super(13, value, "scan_api_roundtrip_ms");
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
        if (!(other instanceof ApiRoundTripDurationMetric)) {
            return false;
        }
        final ApiRoundTripDurationMetric that = (ApiRoundTripDurationMetric) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the two 32-bit halves, so 1500 hashes to 1500.
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithLong(this.value, "ApiRoundTripDuration(value=", ")");
    }
}
