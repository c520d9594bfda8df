/*
 * Integer property named os_version, with kind code 3, compared and hashed by value alone.
 */
package analytics.events2;

import support.ValueFormatter;

public final class OsVersionProperty extends Property {

    public final int value;

    public OsVersionProperty(int value) {
        super(3, value, "os_version");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // A distinct object matches only if it is an OsVersionProperty holding the same int; the
        // same reference falls through to true.
        if (this != other) {
            return (other instanceof OsVersionProperty) && this.value == ((OsVersionProperty) other).value;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash equals the int itself, for example 14 hashes to 14.
        return Integer.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.value, "OsVersion(value=", ")");
    }
}
