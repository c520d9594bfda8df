/*
 * Immutable value recording whether a tooltip is visible, compared, hashed and printed through
 * that one flag.
 */
package app.collections4;

import collection.service.ComposerHelper;

public final class PickerTooltip {
    public final boolean isVisible;

    public PickerTooltip(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null or foreign object fails the instanceof test, so equals returns false rather than
        // throwing.
        if (!(other instanceof PickerTooltip)) {
            return false;
        }
        PickerTooltip that = (PickerTooltip) other;
        return this.isVisible == that.isVisible;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives the same hash for equal flags, as equals requires.
        return Boolean.hashCode(this.isVisible);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("PickerTooltip(isVisible=", ")", this.isVisible);
    }
}
