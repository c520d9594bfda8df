/*
 * An immutable value with one flag. Equality, hash and text all come from that flag alone, so two
 * instances with the same flag are interchangeable as state.
 */
package app.collections.deckcreate;

import collection.service.ComposerHelper;

/**
 * Call-to-action state for views: whether the action is enabled.
 */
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
        // The class is final, so only another CtaState can match.
        return this.isEnabled == ((CtaState) obj).isEnabled;
    }

    @Override
    public final int hashCode() {
        // The hash is taken from the same single field that equals compares, which keeps it
        // consistent with equals.
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("CTA(isEnabled=", ")", this.isEnabled);
    }
}
