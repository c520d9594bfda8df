/*
 * Immutable value holding one flag, whether clearing scans is enabled. equals and hashCode depend
 * on that flag alone, so any two instances with the same flag compare equal and hash alike.
 * toString prints the flag through ComposerHelper.
 */
package app.scan;

import collection.service.ComposerHelper;

public final class ActionButtonsState {
    public final boolean isClearScansEnabled;

    public ActionButtonsState(boolean isClearScansEnabled) {
        this.isClearScansEnabled = isClearScansEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionButtonsState)) {
            return false;
        }
        return this.isClearScansEnabled == ((ActionButtonsState) obj).isClearScansEnabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isClearScansEnabled);
    }

    public final String toString() {
        return ComposerHelper.concatWithBoolean("ActionButtons(isClearScansEnabled=", ")", this.isClearScansEnabled);
    }
}
