/*
 * Immutable list item holding a selected count, with value equality based on that count. Two
 * instances with count 3 are equal and have the same hash. toString builds its text by passing the
 * count, a prefix and a suffix to ValueFormatter.concat.
 */
package app.scan;

import support.ValueFormatter;

public final class SelectedCountState implements ProductListItem {
    public final int count;

    public SelectedCountState(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelectedCountState)) return false;
        SelectedCountState state = (SelectedCountState) other;
        return this.count == state.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.count, "Selected(count=", ")");
    }
}
