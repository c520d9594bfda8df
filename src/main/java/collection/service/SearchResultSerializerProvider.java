/*
 * Returns MagicTheGatheringProductDetailsResponse's companion serializer, letting
 * kotlinx.serialization encode and decode that response type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SearchResultSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return MagicTheGatheringProductDetailsResponse.Companion.serializer();
    }
}
