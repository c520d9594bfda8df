package app.collection.importer;

import app.reflect.ClassRef;
import app.reflect.ClassReferenceFactory;
import app.reflect.types.KClassType;
import app.serialization.SerializerHolder;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton that exposes the serializer for the FileImportSource hierarchy.
 */
public final class FileImportModeCompanion {
    public static final FileImportModeCompanion INSTANCE = new FileImportModeCompanion();

    @NotNull
    public final KSerializer serializer() {
        ClassRef kClass = ClassReferenceFactory.of(FileImportSource.class);
        KClassType kClassType = ClassReferenceFactory.of(ImportMode.class);
        KClassType kClassType2 = ClassReferenceFactory.of(ImportToCollectionMode.class);
        // The subclass array and the serializer array are matched by index: ImportMode goes with
        // ImportModeSerializer, ImportToCollectionMode with ImportToCollectionModeSerializer. Add
        // to both arrays together.
        return new SerializerHolder("com.lannotec.lannotec.collection.importflow.file.FileImportMode", kClass, new KClassType[]{kClassType, kClassType2}, new KSerializer[]{ImportModeSerializer.INSTANCE, ImportToCollectionModeSerializer.INSTANCE}, new Annotation[0]);
    }
}
