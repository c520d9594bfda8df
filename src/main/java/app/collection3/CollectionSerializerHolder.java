package app.collection3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionSerializerHolder {
    
    /**
     * Always returns the shared DeckIdSerializer instance.
     */
    @NotNull
    public final KSerializer serializer() {
        return DeckIdSerializer.INSTANCE;
    }
}
