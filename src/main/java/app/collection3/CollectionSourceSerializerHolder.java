/*
 * Hands out the single ListIdSerializer instance, not a serializer from a companion.
 */
package app.collection3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionSourceSerializerHolder {
    
    @NotNull
    public final KSerializer serializer() {
        return ListIdSerializer.INSTANCE;
    }
}
