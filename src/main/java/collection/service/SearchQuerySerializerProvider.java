/*
 * Returns BulkDeleteItemsRequest's companion serializer so kotlinx.serialization can encode and
 * decode that request.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SearchQuerySerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return BulkDeleteItemsRequest.Companion.serializer();
    }
}
