/*
 * Immutable value holding an expected page count. Equality, hashing and the string form are all
 * based on that one int.
 */
package app.home.tabs;

public final class PendingLastTabSelection {
    public final int expectedPagesCount;

    public PendingLastTabSelection(int expectedPagesCount) {
        this.expectedPagesCount = expectedPagesCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PendingLastTabSelection) && this.expectedPagesCount == ((PendingLastTabSelection) obj).expectedPagesCount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash equals expectedPagesCount.
        return Integer.hashCode(this.expectedPagesCount);
    }

    @Override
    public final String toString() {
        return support.ValueFormatter.concat(this.expectedPagesCount, "PendingLastTabSelection(expectedPagesCount=", ")");
    }
}
