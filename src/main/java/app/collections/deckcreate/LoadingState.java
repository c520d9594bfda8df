/*
 * An immutable value with one flag. Equality, hash and text all come from that flag alone, so two
 * instances with the same flag are interchangeable as state.
 */
package app.collections.deckcreate;

import collection.service.ComposerHelper;

/**
 * Loading state for views.
 */
public final class LoadingState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        // The class is final, so only another LoadingState can match.
        return this.isLoading == ((LoadingState) obj).isLoading;
    }

    @Override
    public final int hashCode() {
        // The hash is taken from the same single field that equals compares, which keeps it
        // consistent with equals.
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", this.isLoading);
    }
}
