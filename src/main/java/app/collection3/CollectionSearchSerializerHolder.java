package app.collection3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionSearchSerializerHolder {
    
    /**
     * Always returns the shared ProductKeySerializer instance.
     */
    @NotNull
    public final KSerializer serializer() {
        return ProductKeySerializer.INSTANCE;
    }
}
