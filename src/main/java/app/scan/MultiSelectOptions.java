/*
 * Immutable ProductMenuState value carrying the number of selected items. Two instances are equal
 * exactly when their counts match, and hashCode follows the same single field, so the two stay
 * consistent.
 */
package app.scan;

import support.ValueFormatter;

public final class MultiSelectOptions implements ProductMenuState {
    public final int selectedCount;

    public MultiSelectOptions(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiSelectOptions)) {
            return false;
        }
        return this.selectedCount == ((MultiSelectOptions) obj).selectedCount;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Integer.hashCode(this.selectedCount);
    }

    @Override // java.lang.Object
    public String toString() {
        // Builds the text by handing the count, a label prefix and a closing parenthesis to
        // ValueFormatter.format.
        return ValueFormatter.format(this.selectedCount, "MultiSelectOptions(selectedCount=", ")");
    }
}
