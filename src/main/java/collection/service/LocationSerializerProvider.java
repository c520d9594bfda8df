/*
 * Returns SearchProductsSettingsRequest's companion serializer; SearchSettings exposes this
 * provider as its Companion.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LocationSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return SearchProductsSettingsRequest.Companion.serializer();
    }
}
