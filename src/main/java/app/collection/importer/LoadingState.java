/*
 * Immutable value holding a single loading flag; equality and hash depend only on that flag, so
 * two instances with the same flag are equal and hash alike.
 */
package app.collection.importer;

import collection.service.ComposerHelper;

public final class LoadingState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object o) {
        // The same object is equal at once; otherwise only a LoadingState with the same flag is
        // equal.
        if (this != o) {
            return o instanceof LoadingState && this.isLoading == ((LoadingState) o).isLoading;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", this.isLoading);
    }
}
