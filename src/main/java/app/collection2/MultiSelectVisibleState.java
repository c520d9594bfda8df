/*
 * A MultiSelectState holding the number of selected items. Equality and hash depend only on that
 * count, and toString prints Visible(selectedCount=2) for a count of 2.
 */
package app.collection2;

import support.ValueFormatter;

public final class MultiSelectVisibleState implements MultiSelectState {
    /**
     * No range check is made, so zero or negative counts are stored as given.
     */
    public final int selectedCount;

    public MultiSelectVisibleState(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiSelectVisibleState)) {
            return false;
        }
        return this.selectedCount == ((MultiSelectVisibleState) other).selectedCount;
    }

    public final int hashCode() {
        return Integer.hashCode(this.selectedCount);
    }

    public final String toString() {
        return ValueFormatter.format(this.selectedCount, "Visible(selectedCount=", ")");
    }
}
