/*
 * Returns ListingQuantityRange's companion serializer so kotlinx.serialization can encode and
 * decode that type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProductSummarySerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return ListingQuantityRange.Companion.serializer();
    }
}
