/*
 * Analytics property keyed "op_hash_ms" wrapping one long; it passes 13, the value and the key to
 * Property and keeps the long for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import collection.service.ComposerHelper;

public final class FindAndHashDuration extends Property {
    public final long value;

    public FindAndHashDuration(long value) {
        super(13, value, "op_hash_ms");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ComposerHelper.concatWithLong(value, "FindAndHashDuration(value=", ")");
    }

    public final int hashCode() {
        return Long.hashCode(value);
    }

    /**
     * Two instances are equal only when their longs match, for example 12 and 12, and
     * Long.hashCode then gives both the same hash.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FindAndHashDuration) {
                return value == ((FindAndHashDuration) obj).value;
            }
            return false;
        }
        return true;
    }
}
