/*
 * Forwards serializer() to the companion of ProductDetails and keeps no state of its own.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return ProductDetails.Companion.serializer();
    }
}
