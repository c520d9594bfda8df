/*
 * Hands out the UpdateItemRequestSerializer INSTANCE, typed as a raw KSerializer.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessorSix {
    @NotNull
    public final KSerializer serializer() {
        return UpdateItemRequestSerializer.INSTANCE;
    }
}
