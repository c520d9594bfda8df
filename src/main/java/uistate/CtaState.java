/*
 * Value holder recording whether a call-to-action is enabled; equality and hash depend on that one
 * flag alone.
 */
package uistate;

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
        return (obj instanceof CtaState) && this.isEnabled == ((CtaState) obj).isEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        // The text form starts with the prefix CTA(isEnabled= and ends with a closing bracket,
        // with the flag placed between them.
        return ComposerHelper.concatWithBoolean("CTA(isEnabled=", ")", this.isEnabled);
    }
}
