/*
 * Analytics property keyed "ignore_errors" wrapping one boolean; it passes 5, the value and the
 * key to Property and keeps the boolean for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import collection.service.ComposerHelper;

public final class IgnoreErrors extends Property {
    public final boolean value;

    public IgnoreErrors(boolean value) {
        super(5, value, "ignore_errors");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ComposerHelper.concatWithBoolean("IgnoreErrors(value=", ")", value);
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    public final int hashCode() {
        return Boolean.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IgnoreErrors) {
                return value == ((IgnoreErrors) obj).value;
            }
            return false;
        }
        return true;
    }
}
