/*
 * Hands out ProductKey's serializer through an instance method, taking it from
 * ProductKey.Companion on each call.
 */
package app.collection3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionSearchSerializerHolder {
    
    /**
     * Always returns ProductKey's serializer.
     */
    @NotNull
    public final KSerializer serializer() {
        return ProductKey.Companion.serializer();
    }
}
