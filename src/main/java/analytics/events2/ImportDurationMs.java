/*
 * Analytics property keyed "import_duration_ms" wrapping a long; unlike the other long properties
 * here, it passes 5 rather than 13 to Property, together with the value and the key.
 */
package analytics.events2;

import analytics.events2.Property;
import collection.service.ComposerHelper;

public final class ImportDurationMs extends Property {
    public final long value;

    public ImportDurationMs(long value) {
        super(5, value, "import_duration_ms");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ComposerHelper.concatWithLong(value, "ImportDurationMs(value=", ")");
    }

    /**
     * A value of 1500 hashes to 1500, since its upper 32 bits are zero.
     */
    public final int hashCode() {
        return Long.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImportDurationMs) {
                return value == ((ImportDurationMs) obj).value;
            }
            return false;
        }
        return true;
    }
}
