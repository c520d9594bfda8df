/*
 * A ProductsOptionsState carrying how many items are selected. Two instances are equal exactly
 * when their counts match, and toString prints MultiSelectOptions(selectedCount=3) for a count of
 * 3.
 */
package app.collection2;

import support.ValueFormatter;

public final class MultiSelectOptions implements ProductsOptionsState {
    /**
     * The constructor accepts any int, including zero and negatives, without checking.
     */
    public final int selectedCount;

    public MultiSelectOptions(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiSelectOptions)) {
            return false;
        }
        return this.selectedCount == ((MultiSelectOptions) other).selectedCount;
    }

    public final int hashCode() {
        return Integer.hashCode(this.selectedCount);
    }

    public final String toString() {
        return ValueFormatter.format(this.selectedCount, "MultiSelectOptions(selectedCount=", ")");
    }
}
