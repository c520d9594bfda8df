/*
 * Returns ListingsRequest's companion serializer, letting kotlinx.serialization encode and decode
 * that request type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class VoucherSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return ListingsRequest.Companion.serializer();
    }
}
