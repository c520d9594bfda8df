/*
 * A SelectionState that carries a selected count; two instances are equal exactly when their
 * counts match, and hashCode follows the same count.
 */
package app.scanner;

import support.ValueFormatter;

public final class VisibleSelection implements SelectionState {
    public final int selectedCount;

    public VisibleSelection(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public boolean equals(Object obj) {
        // null and every other kind of SelectionState compare unequal.
        if (!(obj instanceof VisibleSelection)) {
            return false;
        }
        return this.selectedCount == ((VisibleSelection) obj).selectedCount;
    }

    public int hashCode() {
        return Integer.hashCode(this.selectedCount);
    }

    public String toString() {
        return ValueFormatter.concat(this.selectedCount, "Visible(selectedCount=", ")");
    }
}
