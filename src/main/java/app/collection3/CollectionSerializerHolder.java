/*
 * Hands out DeckId's serializer through an instance method, taking it from DeckId.Companion on
 * each call.
 */
package app.collection3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionSerializerHolder {
    
    /**
     * Always returns the serializer of DeckId.
     */
    @NotNull
    public final KSerializer serializer() {
        return DeckId.Companion.serializer();
    }
}
