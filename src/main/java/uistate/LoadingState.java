/*
 * Value holder recording whether something is loading. Equality and hash depend only on that flag,
 * and the text form is built from the Loading(isLoading= prefix, the flag and a closing bracket.
 */
package uistate;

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
        return (obj instanceof LoadingState) && this.isLoading == ((LoadingState) obj).isLoading;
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
