/*
 * Returns the KSerializer for LatestSalesResponse by delegating to its Companion's serializer.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessorThree {
    @NotNull
    public final KSerializer serializer() {
        return LatestSalesResponse.Companion.serializer();
    }
}
