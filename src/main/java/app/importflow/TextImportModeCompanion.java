/*
 * Builds the sealed-type serializer for TextImportMode, covering two subtypes: ImportMode, written
 * as a fixed object, and ImportToCollection, written with its own companion serializer.
 */
package app.importflow;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * TextImportMode.Companion — serialization factory for the sealed mode type.
 */
public final class TextImportModeCompanion {
    public static final TextImportModeCompanion INSTANCE =
        new TextImportModeCompanion();

    @NotNull
    public final KSerializer serializer() {
        // A new serializer is built on every call. The subclass array and the serializer array
        // pair by position, so both must keep the same order; the Import object serializer uses
        // the same serial name as ImportMode's lazySerializer.
        return new SealedClassSerializer(
            "com.lannotec.lannotec.collection.importflow.text.TextImportMode",
            Reflection.getOrCreateKotlinClass(TextImportMode.class),
            new KClass[] {
                Reflection.getOrCreateKotlinClass(ImportMode.class),
                Reflection.getOrCreateKotlinClass(ImportToCollection.class)
            },
            new KSerializer[] {
                new ObjectSerializer(
                    "com.lannotec.lannotec.collection.importflow.text.TextImportMode.Import",
                    ImportMode.INSTANCE, new Annotation[0]
                ),
                ImportToCollection.Companion.serializer()
            },
            new Annotation[0]
        );
    }
}
