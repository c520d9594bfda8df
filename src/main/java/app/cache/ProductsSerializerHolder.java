/*
 * Returns the shared ToCollectionSerializer instance as the serializer for that mode.
 */
package app.cache;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProductsSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return ToCollectionSerializer.INSTANCE;
    }
}
