/*
 * Hands out the serializer from ImportToCollectionDestination's companion and adds nothing of its
 * own.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ImportRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return ImportToCollectionDestination.Companion.serializer();
    }
}
