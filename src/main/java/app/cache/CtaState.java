/*
 * Immutable value holder for whether a call-to-action is enabled, with value equality, matching
 * hashing and readable text.
 */
package app.cache;

import collection.service.ComposerHelper;

public final class CtaState {
    public final boolean isEnabled;

    public CtaState(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CtaState) && this.isEnabled == ((CtaState) obj).isEnabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    public final String toString() {
        // Produces, for example, Cta(isEnabled=true); the printed name is Cta, not CtaState.
        return ComposerHelper.concatWithBoolean("Cta(isEnabled=", ")", this.isEnabled);
    }
}
