/*
 * Immutable CollectionStatus carrying a selected-item count; two instances are equal only when
 * their counts match.
 */
package app.collections4;

import support.ValueFormatter;

public final class Selected implements CollectionStatus {
    public final int count;

    public Selected(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null or different type fails the instanceof test, so equals returns false.
        if (!(other instanceof Selected)) {
            return false;
        }
        Selected that = (Selected) other;
        return this.count == that.count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so Selected(3) hashes to 3.
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.count, "Selected(count=", ")");
    }
}
