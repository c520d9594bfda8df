/*
 * Stateless accessor that returns the serializer from DeckDetail's companion object.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModalRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return DeckDetail.Companion.serializer();
    }
}
