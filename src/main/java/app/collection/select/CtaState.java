/*
 * Immutable value holding whether the call-to-action is enabled. Equality, hashing and text form
 * all come from that single flag, so two instances with the same flag are interchangeable.
 */
package app.collection.select;

import collection.service.ComposerHelper;

public final class CtaState {
    public final boolean isEnabled;

    public CtaState(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CtaState)) {
            return false;
        }
        // Two states are equal only when both are enabled or both are disabled.
        return this.isEnabled == ((CtaState)obj).isEnabled;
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
