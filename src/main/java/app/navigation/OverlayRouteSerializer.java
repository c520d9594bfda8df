/*
 * Returns the EditCollectionSerializer singleton rather than building a serializer per call.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OverlayRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return EditCollectionSerializer.INSTANCE;
    }
}
