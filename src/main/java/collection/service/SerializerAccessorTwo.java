/*
 * Returns the KSerializer for CollectionProductData by delegating to its Companion's serializer.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessorTwo {
    @NotNull
    public final KSerializer serializer() {
        return CollectionProductData.Companion.serializer();
    }
}
