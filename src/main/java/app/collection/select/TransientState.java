/*
 * Immutable value recording whether a state is transient. Equality, hashing and text form all come
 * from that one flag.
 */
package app.collection.select;

import collection.service.ComposerHelper;

public final class TransientState {
    public final boolean isTransient;

    public TransientState(boolean isTransient) {
        this.isTransient = isTransient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransientState)) {
            return false;
        }
        // Two instances are equal only when their flags match, for example true and true.
        return this.isTransient == ((TransientState)obj).isTransient;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isTransient);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("Transient(isTransient=", ")", this.isTransient);
    }
}
