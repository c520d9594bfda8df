/*
 * Returns SkuResponse's companion serializer for kotlinx.serialization encoding and decoding of
 * that type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SkuResponseCompanion {
    @NotNull
    public final KSerializer serializer() {
        return SkuResponse.Companion.serializer();
    }
}
