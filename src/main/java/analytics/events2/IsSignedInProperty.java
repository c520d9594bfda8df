/*
 * Boolean user property keyed "isSignedIn"; the flag goes to UserProperty and is also kept
 * locally, where getValue boxes it, equals compares it and hashCode and toString read it.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class IsSignedInProperty extends UserProperty {
    public final boolean value;

    public IsSignedInProperty(final boolean value) {
        super(value, "isSignedIn");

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
        if (!(other instanceof IsSignedInProperty)) {
            return false;
        }
        final IsSignedInProperty that = (IsSignedInProperty) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1231 and false to 1237.
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Unlike concatWithLong, the value comes last here, after prefix and suffix.
        return ComposerHelper.concatWithBoolean("IsSignedIn(value=", ")", this.value);
    }
}
