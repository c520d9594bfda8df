/*
 * Stateless accessor that returns the serializer held by FileImportDestination's companion,
 * unchanged.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScreenRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return FileImportDestination.Companion.serializer();
    }
}
