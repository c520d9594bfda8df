/*
 * A value holder for a single loading flag. Equality and hash depend only on isLoading, and
 * toString prints Loading(isLoading=true) for a true flag.
 */
package app.collection2;

import collection.service.ComposerHelper;

public final class LoadingState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        // Two separate instances with the same flag compare equal.
        return this.isLoading == ((LoadingState) other).isLoading;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    public final String toString() {
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", this.isLoading);
    }
}
