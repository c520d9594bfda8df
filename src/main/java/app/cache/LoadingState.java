/*
 * Immutable value holder for a loading flag, with value equality, matching hashing and readable
 * text.
 */
package app.cache;

import collection.service.ComposerHelper;

public final class LoadingState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadingState) && this.isLoading == ((LoadingState) obj).isLoading;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    public final String toString() {
        // Produces, for example, Loading(isLoading=false); the printed name is Loading, not
        // LoadingState.
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", this.isLoading);
    }
}
