/*
 * Long property named scan_duration, with kind code 13. Equality compares the long, and the hash
 * folds its two halves together.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class ScanDurationProperty extends Property {

    public final long value;

    public ScanDurationProperty(long value) {
        super(13, value, "scan_duration");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ScanDurationProperty) {
            return this.value == ((ScanDurationProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode computes (int)(value ^ (value >>> 32)), so 1500 hashes to 1500, and any
        // value below 2^31 hashes to itself.
        return Long.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Returned as a boxed Long.
        return this.value;
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithLong(this.value, "ScanDuration(value=", ")");
    }
}
