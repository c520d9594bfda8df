package app.collection.importer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Every call returns the shared ImportToCollectionMode serializer.
 */
public final class FileImportModeSerializerHolderAlt {
    @NotNull
    public final KSerializer serializer() {
        return ImportToCollectionMode.Companion.serializer();
    }
}
