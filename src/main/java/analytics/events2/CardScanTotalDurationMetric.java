/*
 * Long metric under "scan_total_duration_ms" with 13 as Property's first argument; the stored long
 * is what getValue boxes, what equals compares and what hashCode and ComposerHelper.concatWithLong
 * use.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class CardScanTotalDurationMetric extends Property {
    public final long value;

    public CardScanTotalDurationMetric(final long value) {
        super(13, value, "scan_total_duration_ms");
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
        if (!(other instanceof CardScanTotalDurationMetric)) {
            return false;
        }
        final CardScanTotalDurationMetric that = (CardScanTotalDurationMetric) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Value comes first and prefix and suffix after, the same order ApiRoundTripDurationMetric
        // uses.
        return ComposerHelper
                .concatWithLong(this.value, "CardScanTotalDuration(value=", ")");
    }
}
