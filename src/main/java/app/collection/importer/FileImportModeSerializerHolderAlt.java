package app.collection.importer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Every call returns the shared ImportToCollectionModeSerializer instance.
 */
public final class FileImportModeSerializerHolderAlt {
    @NotNull
    public final KSerializer serializer() {
        return ImportToCollectionModeSerializer.INSTANCE;
    }
}
