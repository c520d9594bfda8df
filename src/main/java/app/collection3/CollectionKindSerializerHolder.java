/*
 * Hands out ProductsListKey's serializer through an instance method, taking it from
 * ProductsListKey.Companion on each call.
 */
package app.collection3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionKindSerializerHolder {
    
    /**
     * Always returns the ProductsListKey serializer.
     */
    @NotNull
    public final KSerializer serializer() {
        return ProductsListKey.Companion.serializer();
    }
}
