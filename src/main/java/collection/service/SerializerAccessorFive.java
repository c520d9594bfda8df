/*
 * Returns the KSerializer for CollectionProductResponse by delegating to its Companion's
 * serializer.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessorFive {
    @NotNull
    public final KSerializer serializer() {
        return CollectionProductResponse.Companion.serializer();
    }
}
