/*
 * Immutable value holding one loading flag; equality and hashing use only that flag, so instances
 * with the same flag compare equal and hash alike.
 */
package app.collection;

import collection.service.ComposerHelper;

/**
 * Loading state.
 */
public final class LoadingState {
    public final boolean loading;

    public LoadingState(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingState)) return false;
        LoadingState that = (LoadingState) other;
        return this.loading == that.loading;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(loading);
    }

    @Override
    public final String toString() {
        // Text is built by ComposerHelper.concatWithBoolean from the prefix, the closing
        // parenthesis and the flag.
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", loading);
    }
}
