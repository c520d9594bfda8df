/*
 * Delegates serializer() to the companion object of SelectCollections2 without wrapping the
 * result.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TabRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return SelectCollections2.Companion.serializer();
    }
}
