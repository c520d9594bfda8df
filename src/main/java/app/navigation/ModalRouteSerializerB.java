/*
 * Stateless accessor that forwards to the serializer on AddCollectionProduct's companion object.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModalRouteSerializerB {
    @NotNull
    public final KSerializer serializer() {
        return AddCollectionProduct.Companion.serializer();
    }
}
