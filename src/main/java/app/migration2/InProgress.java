/*
 * An immutable Request2 value that carries a migrated count and a total count. Equality and
 * hashing use both counts. Nothing ties migratedCount to totalCount, so either count may be
 * negative or larger than the other.
 */
package app.migration2;

public final class InProgress extends Request2 {
    public final int migratedCount;
    public final int totalCount;

    public InProgress(int migratedCount, int totalCount) {
        this.migratedCount = migratedCount;
        this.totalCount = totalCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InProgress)) {
            return false;
        }
        InProgress inProgress = (InProgress) obj;
        return this.migratedCount == inProgress.migratedCount && this.totalCount == inProgress.totalCount;
    }

    public final int hashCode() {
        // Folds both counts as total plus migrated times 31. For example, migratedCount 3 and
        // totalCount 10 give 10 + 93 = 103.
        return Integer.hashCode(this.totalCount) + (Integer.hashCode(this.migratedCount) * 31);
    }

    public final String toString() {
        return "InProgress(migratedCount=" + this.migratedCount + ", totalCount=" + this.totalCount + ")";
    }
}
