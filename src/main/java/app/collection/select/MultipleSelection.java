/*
 * Value type that carries a selection count as a SelectItem; equality and hashing depend on that
 * count alone.
 */
package app.collection.select;

import support.ValueFormatter;

public final class MultipleSelection implements SelectItem {
    /**
     * No range check is made, so zero or negative counts are stored as given.
     */
    public final int selectedCount;

    public MultipleSelection(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultipleSelection)) {
            return false;
        }
        // Two instances are equal exactly when their counts match, for example 3 and 3, but not 3
        // and 4.
        return this.selectedCount == ((MultipleSelection)obj).selectedCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.selectedCount);
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.selectedCount, "Multiple(selectedCount=", ")");
    }
}
