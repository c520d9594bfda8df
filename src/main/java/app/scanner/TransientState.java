/*
 * Value holder for one boolean flag, with equality, hash code and text all based on that flag
 * alone.
 */
package app.scanner;

import collection.service.ComposerHelper;

public final class TransientState {
    public final boolean isTransient;

    public TransientState(boolean isTransient) {
        this.isTransient = isTransient;
    }

    public boolean equals(Object obj) {
        // Anything that is not a TransientState, including null, compares unequal.
        if (!(obj instanceof TransientState)) {
            return false;
        }
        return this.isTransient == ((TransientState) obj).isTransient;
    }

    public int hashCode() {
        // Equal objects share a hash because both methods use only isTransient.
        return Boolean.hashCode(this.isTransient);
    }

    public String toString() {
        return ComposerHelper.concatWithBoolean("Transient(isTransient=", ")", this.isTransient);
    }
}
