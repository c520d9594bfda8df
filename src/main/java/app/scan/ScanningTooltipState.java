/*
 * Immutable holder of a tooltip visibility flag; equals and hashCode depend only on that flag.
 */
package app.scan;

import collection.service.ComposerHelper;

public final class ScanningTooltipState {
    public final boolean isVisible;

    public ScanningTooltipState(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanningTooltipState)) {
            return false;
        }
        return this.isVisible == ((ScanningTooltipState) obj).isVisible;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    @Override // java.lang.Object
    public String toString() {
        // The printed label is ScanningTooltip rather than the class name, so searches of printed
        // output should use that text.
        return ComposerHelper.concatWithBoolean("ScanningTooltip(isVisible=", ")", this.isVisible);
    }
}
