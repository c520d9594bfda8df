/*
 * Long property with kind code 13, sent under the name duration_in_previous_stage_ms. Equality and
 * hash depend only on value, and toString uses the longer label ScanListDurationInPreviousStage
 * rather than the property name.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class ScanListDurationProperty extends Property {

    public final long value;

    public ScanListDurationProperty(long value) {
        super(13, value, "duration_in_previous_stage_ms");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ScanListDurationProperty) {
            return this.value == ((ScanListDurationProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper 32 bits into the lower: 4294967297 gives 1 ^ 1 = 0, while
        // small durations hash to themselves.
        return Long.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Boxed to a Long.
        return this.value;
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithLong(this.value, "ScanListDurationInPreviousStage(value=", ")");
    }
}
