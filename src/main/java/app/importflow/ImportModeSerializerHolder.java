package app.importflow;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Serializer accessor returning ImportToCollectionSerializer.INSTANCE.
 */
public final class ImportModeSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        // The same serializer instance that the sealed serializer pairs with AuthState.
        return ImportToCollectionSerializer.INSTANCE;
    }
}
