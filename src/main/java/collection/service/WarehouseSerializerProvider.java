/*
 * Returns the LatestSalesRequestSerializer singleton for kotlinx.serialization to encode and
 * decode its type with.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WarehouseSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return LatestSalesRequestSerializer.INSTANCE;
    }
}
