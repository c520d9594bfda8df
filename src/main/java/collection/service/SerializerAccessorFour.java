/*
 * Returns the KSerializer for UpdateCollectionRequest through its Companion's serializer method.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessorFour {
    @NotNull
    public final KSerializer serializer() {
        return UpdateCollectionRequest.Companion.serializer();
    }
}
