/*
 * Immutable value holding whether the call-to-action is enabled; equality and hashing use only
 * that flag, so any two instances with the same flag are interchangeable as keys.
 */
package app.collection;

import collection.service.ComposerHelper;

/**
 * Call-to-action state.
 */
public final class CtaState {
    public final boolean enabled;

    public CtaState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CtaState)) return false;
        CtaState that = (CtaState) other;
        return this.enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        // Text is built by ComposerHelper.concatWithBoolean from the prefix, the closing
        // parenthesis and the flag.
        return ComposerHelper.concatWithBoolean("CTA(isEnabled=", ")", enabled);
    }
}
