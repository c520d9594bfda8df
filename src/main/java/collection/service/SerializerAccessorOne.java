/*
 * Hands out the ProductTypeSerializer INSTANCE, typed as a raw KSerializer.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessorOne {
    @NotNull
    public final KSerializer serializer() {
        return ProductTypeSerializer.INSTANCE;
    }
}
