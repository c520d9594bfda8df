package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared Main serializer instance. No new serializer is built per call.
 */
public final class LegalRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return Main.Companion.serializer();
    }
}
