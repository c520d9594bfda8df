/*
 * Wraps a long as an analytics property keyed "op_server_eval_ms"; the constructor hands 13, the
 * value and the key to Property and keeps the long for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import collection.service.ComposerHelper;

public final class DetectApiDuration extends Property {
    public final long value;

    public DetectApiDuration(long value) {
        super(13, value, "op_server_eval_ms");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ComposerHelper.concatWithLong(value, "DetectApiDuration(value=", ")");
    }

    /**
     * Long.hashCode XORs the high and low 32 bits, so 250 hashes to 250.
     */
    public final int hashCode() {
        return Long.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DetectApiDuration) {
                return value == ((DetectApiDuration) obj).value;
            }
            return false;
        }
        return true;
    }
}
