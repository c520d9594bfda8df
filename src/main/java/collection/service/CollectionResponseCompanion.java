/*
 * Returns the CollectionResponseSerializer singleton for kotlinx.serialization to encode and
 * decode its type with.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionResponseCompanion {
    @NotNull
    public final KSerializer serializer() {
        return CollectionResponseSerializer.INSTANCE;
    }
}
