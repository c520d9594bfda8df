package app.createimport;

import collection.service.ComposerHelper;

/**
 * Immutable holder that tells whether the call-to-action is enabled. ValidationStep builds one for
 * each combined input, and equality and hash follow isEnabled alone.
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
        CtaState other = (CtaState) obj;
        return isEnabled == other.isEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        // ComposerHelper builds the text from the prefix, the flag and the closing parenthesis.
        return ComposerHelper.concatWithBoolean("CTA(isEnabled=", ")", isEnabled);
    }
}
