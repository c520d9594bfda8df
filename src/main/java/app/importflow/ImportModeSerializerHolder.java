/*
 * Hands out the serializer for ImportToCollection by delegating to that type's companion, holding
 * no state of its own.
 */
package app.importflow;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Serializer accessor returning ImportToCollection's serializer.
 */
public final class ImportModeSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return ImportToCollection.Companion.serializer();
    }
}
