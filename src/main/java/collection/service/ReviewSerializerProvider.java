/*
 * Returns ListingRangeFilters's companion serializer so kotlinx.serialization can encode and
 * decode that type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ReviewSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return ListingRangeFilters.Companion.serializer();
    }
}
