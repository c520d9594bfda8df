/*
 * Immutable MigrationState that reports how many items a migration has handled out of a total. Two
 * reports are equal only when both counts match, and the hash mixes both counts the same way.
 */
package app.collections4;

public final class MigrationInProgress implements MigrationState {
    public final int migratedCount;
    public final int totalCount;

    /**
     * Neither count is range-checked, so values such as a migrated count above the total or below
     * zero are stored as given.
     */
    public MigrationInProgress(int migratedCount, int totalCount) {
        this.migratedCount = migratedCount;
        this.totalCount = totalCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MigrationInProgress)) {
            return false;
        }
        MigrationInProgress other = (MigrationInProgress)obj;
        if (this.migratedCount != other.migratedCount) {
            return false;
        }
        return this.totalCount == other.totalCount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is migrated times 31 plus total:
        // (2, 10) gives 62 + 10 = 72. Overflow simply wraps around.
        int result = Integer.hashCode(this.migratedCount) * 31;
        return Integer.hashCode(this.totalCount) + result;
    }

    @Override
    public final String toString() {
        return "MigrationInProgress(migratedCount=" + this.migratedCount + ", totalCount=" + this.totalCount + ")";
    }
}
