/*
 * Integer property named restart_attempt, with kind code 13. Equality and hash come from value
 * alone, so two attempts with the same number are interchangeable as keys.
 */
package analytics.events2;

import support.ValueFormatter;

public final class RestartAttemptProperty extends Property {

    public final int value;

    public RestartAttemptProperty(int value) {
        super(13, value, "restart_attempt");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RestartAttemptProperty) {
            return this.value == ((RestartAttemptProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the number itself: attempt 2 hashes to 2.
        return Integer.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Autoboxed to an Integer.
        return this.value;
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.value, "RestartAttempt(value=", ")");
    }
}
