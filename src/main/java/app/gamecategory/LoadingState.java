/*
 * Immutable loading flag with value equality: instances are equal when isLoading matches and hash
 * like the boolean. toString hands the flag to ComposerHelper with the prefix Loading(isLoading=
 * and the suffix ).
 */
package app.gamecategory;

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
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return this.isLoading == ((LoadingState) obj).isLoading;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    public final String toString() {
        return ComposerHelper.concatWithBoolean("Loading(isLoading=", ")", this.isLoading);
    }
}
