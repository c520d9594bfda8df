/*
 * Returns the CreateCollectionResponseSerializer singleton for kotlinx.serialization to encode and
 * decode its type with.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BrandSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return CreateCollectionResponseSerializer.INSTANCE;
    }
}
