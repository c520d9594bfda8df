/*
 * Returns the CollectionEntryIdSerializer singleton; CollectionEntryId exposes this provider as
 * its Companion.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OrderStatusSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return CollectionEntryIdSerializer.INSTANCE;
    }
}
