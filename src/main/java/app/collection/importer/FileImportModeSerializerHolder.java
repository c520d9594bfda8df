package app.collection.importer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Every call returns the shared ImportMode serializer.
 */
public final class FileImportModeSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return ImportMode.Companion.serializer();
    }
}
