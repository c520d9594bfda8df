/*
 * Immutable holder that tells whether loading is in progress, with equality and hash based only on
 * isLoading.
 */
package app.createimport;

import collection.service.ComposerHelper;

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
        LoadingState other = (LoadingState) obj;
        return isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public final String toString() {
        // ComposerHelper joins the Loading prefix, the flag and the closing parenthesis into the
        // text.
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", isLoading);
    }
}
