/*
 * Returns the single CollectionOriginSerializer instance as the serializer for CollectionOrigin
 * values.
 */
package app.productdetails2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionOriginSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return CollectionOriginSerializer.INSTANCE;
    }
}
