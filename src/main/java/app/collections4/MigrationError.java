/*
 * Immutable value holding a single error flag; equality, hashing and text all derive from that
 * flag alone.
 */
package app.collections4;

import collection.service.ComposerHelper;

public final class MigrationError {
    public final boolean isError;

    public MigrationError(boolean isError) {
        this.isError = isError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals returns false for null instead of throwing.
        if (!(obj instanceof MigrationError)) {
            return false;
        }
        MigrationError error = (MigrationError) obj;
        return this.isError == error.isError;
    }

    @Override
    public final int hashCode() {
        // Equal flags give equal hashes, which keeps hashing consistent with equals.
        return Boolean.hashCode(this.isError);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("MigrationError(isError=", ")", this.isError);
    }
}
