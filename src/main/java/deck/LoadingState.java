package deck;

import collection.service.ComposerHelper;

/**
 * Data class for loading state.
 * Contains a single isLoading flag.
 */
public final class LoadingState {

    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    // equals() — compares isLoading flags.
    // hashCode() — Boolean hashCode.
    // toString() — "Loading(isLoading=...)" format.

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingState)) return false;
        LoadingState that = (LoadingState) other;
        return this.isLoading == that.isLoading;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: two states with the same flag give the same hash.
        return Boolean.hashCode(isLoading);
    }

    @Override
    public String toString() {
        // The text prefix is Loading, not LoadingState, so a search on the class name will not
        // match it.
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", isLoading);
    }
}
