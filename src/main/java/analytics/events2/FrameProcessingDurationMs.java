/*
 * Analytics property keyed "frame_processing_duration_ms" wrapping one long; it passes 13, the
 * value and the key to Property and keeps the long for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import collection.service.ComposerHelper;

public final class FrameProcessingDurationMs extends Property {
    public final long value;

    public FrameProcessingDurationMs(long value) {
        super(13, value, "frame_processing_duration_ms");
        this.value = value;
    }

    /**
     * Autoboxes the long, so callers receive a Long.
     */
    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ComposerHelper.concatWithLong(value, "FrameProcessingDurationMs(value=", ")");
    }

    /**
     * A value of 16 hashes to 16, because its upper 32 bits are zero and Long.hashCode XORs the
     * two halves.
     */
    public final int hashCode() {
        return Long.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FrameProcessingDurationMs) {
                return value == ((FrameProcessingDurationMs) obj).value;
            }
            return false;
        }
        return true;
    }
}
