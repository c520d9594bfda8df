/*
 * Immutable holder of one transient flag, which reaches the scan screen through ScanActionInvoker;
 * equals and hashCode use only that flag.
 */
package app.scan;

import collection.service.ComposerHelper;

public final class TransientState {
    public final boolean isTransient;

    public TransientState(boolean isTransient) {
        this.isTransient = isTransient;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransientState)) {
            return false;
        }
        return this.isTransient == ((TransientState) obj).isTransient;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Boolean.hashCode(this.isTransient);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints with the shorter label Transient, joined around the flag by
        // ComposerHelper.concatWithBoolean.
        return ComposerHelper.concatWithBoolean("Transient(isTransient=", ")", this.isTransient);
    }
}
