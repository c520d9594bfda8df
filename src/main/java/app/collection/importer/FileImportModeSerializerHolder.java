package app.collection.importer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Every call returns the shared ImportModeSerializer instance.
 */
public final class FileImportModeSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return ImportModeSerializer.INSTANCE;
    }
}
