/*
 * Returns the StatusResponseSerializer singleton for kotlinx.serialization encoding and decoding
 * of its type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StatusResponseCompanion {
    @NotNull
    public final KSerializer serializer() {
        return StatusResponseSerializer.INSTANCE;
    }
}
