/*
 * Returns the serializer exposed by the companion of Scanning; the class has no fields.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SplashRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return Scanning.Companion.serializer();
    }
}
