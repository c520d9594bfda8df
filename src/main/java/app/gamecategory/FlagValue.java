/*
 * Immutable wrapper around one boolean with value equality: two instances are equal exactly when
 * their flags match, and the hash is the boolean's own hash, so equal objects hash alike.
 */
package app.gamecategory;

import collection.service.ComposerHelper;

public final class FlagValue {
    public final boolean value;

    public FlagValue(boolean value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagValue)) {
            return false;
        }
        return this.value == ((FlagValue) obj).value;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    public final String toString() {
        return ComposerHelper.concatWithBoolean("", ")", this.value);
    }
}
