/*
 * Immutable SelectionVisibilityState that holds how many items are selected and is compared and
 * hashed by that count alone.
 */
package app.collections4;

import support.ValueFormatter;

public final class SelectionVisible implements SelectionVisibilityState {
    public final int selectedCount;

    public SelectionVisible(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals returns false instead of throwing.
        if (!(other instanceof SelectionVisible)) {
            return false;
        }
        SelectionVisible that = (SelectionVisible) other;
        return this.selectedCount == that.selectedCount;
    }

    @Override
    public final int hashCode() {
        // The hash equals the count itself, for example 4 hashes to 4.
        return Integer.hashCode(this.selectedCount);
    }

    @Override
    public final String toString() {
        // The text starts with Visible rather than the class name.
        return ValueFormatter.format(this.selectedCount, "Visible(selectedCount=", ")");
    }
}
