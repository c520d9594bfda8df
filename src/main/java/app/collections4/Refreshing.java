/*
 * Immutable value carrying a refreshing flag, with equality, hash and text based only on that
 * flag.
 */
package app.collections4;

import collection.service.ComposerHelper;

public final class Refreshing {
    public final boolean isRefreshing;

    public Refreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so comparing with null returns false without a
        // NullPointerException.
        if (!(other instanceof Refreshing)) {
            return false;
        }
        Refreshing that = (Refreshing) other;
        return this.isRefreshing == that.isRefreshing;
    }

    @Override
    public final int hashCode() {
        // Two instances with the same flag always hash alike, matching equals.
        return Boolean.hashCode(this.isRefreshing);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("Refreshing(isRefreshing=", ")", this.isRefreshing);
    }
}
