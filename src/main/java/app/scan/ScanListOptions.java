/*
 * Immutable ProductMenuState value carrying a single flag for whether clearing scans is enabled.
 * equals and hashCode depend only on that flag, so true and false give the only two distinct
 * values.
 */
package app.scan;

import collection.service.ComposerHelper;

public final class ScanListOptions implements ProductMenuState {
    public final boolean isClearScansEnabled;

    public ScanListOptions(boolean isClearScansEnabled) {
        this.isClearScansEnabled = isClearScansEnabled;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanListOptions)) {
            return false;
        }
        return this.isClearScansEnabled == ((ScanListOptions) obj).isClearScansEnabled;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Boolean.hashCode(this.isClearScansEnabled);
    }

    @Override // java.lang.Object
    public String toString() {
        // The label prefix and closing parenthesis are joined around the flag by
        // ComposerHelper.concatWithBoolean.
        return ComposerHelper.concatWithBoolean("ScanListOptions(isClearScansEnabled=", ")", this.isClearScansEnabled);
    }
}
