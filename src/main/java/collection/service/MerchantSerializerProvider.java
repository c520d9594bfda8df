/*
 * Returns the BulkUpsertItemsRequestSerializer singleton for kotlinx.serialization to encode and
 * decode its type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MerchantSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return BulkUpsertItemsRequestSerializer.INSTANCE;
    }
}
