/*
 * Immutable value for whether a call-to-action is enabled; equality, hash and text depend only on
 * that one flag.
 */
package app.collection.importer;

import collection.service.ComposerHelper;

public final class CtaState {
    public final boolean isEnabled;

    public CtaState(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        // The same object is equal at once; otherwise only another CtaState with the same flag is
        // equal.
        if (this != o) {
            return o instanceof CtaState && this.isEnabled == ((CtaState) o).isEnabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("CTA(isEnabled=", ")", this.isEnabled);
    }
}
