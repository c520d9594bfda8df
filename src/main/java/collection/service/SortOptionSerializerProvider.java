/*
 * Returns SearchProductsResultResponse's companion serializer, letting kotlinx.serialization
 * encode and decode that response type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SortOptionSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return SearchProductsResultResponse.Companion.serializer();
    }
}
