package app.collection.importer;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.SealedClassSerializer;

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
        KClass kClass = Reflection.getOrCreateKotlinClass(FileImportSource.class);
        KClass kClassType = Reflection.getOrCreateKotlinClass(ImportMode.class);
        KClass kClassType2 = Reflection.getOrCreateKotlinClass(ImportToCollectionMode.class);
        // The subclass array and the serializer array are matched by index: ImportMode goes with
        // its serializer, ImportToCollectionMode with its serializer. Add
        // to both arrays together.
        return new SealedClassSerializer("com.lannotec.lannotec.collection.importflow.file.FileImportMode", kClass, new KClass[]{kClassType, kClassType2}, new KSerializer[]{ImportMode.Companion.serializer(), ImportToCollectionMode.Companion.serializer()}, new Annotation[0]);
    }
}
