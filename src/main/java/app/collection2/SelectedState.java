/*
 * A SelectionInfo recording a selected count. Instances with equal counts are equal and hash
 * alike, and toString prints Selected(count=5) for a count of 5.
 */
package app.collection2;

import support.ValueFormatter;

public final class SelectedState implements SelectionInfo {
    /**
     * Any int is accepted, including zero and negatives.
     */
    public final int count;

    public SelectedState(int count) {
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectedState)) {
            return false;
        }
        return this.count == ((SelectedState) other).count;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        return ValueFormatter.format(this.count, "Selected(count=", ")");
    }
}
