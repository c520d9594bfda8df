/*
 * Builds the polymorphic serializer for ScanListKey. It is a sealed-class serializer that maps
 * each of the two known subtypes to its own serializer, so an encoded value carries its type name
 * and decodes back to the matching class.
 */
package app.settings;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.SealedClassSerializer;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScanListKeySerializer {
    public static final ScanListKeySerializer INSTANCE = new ScanListKeySerializer();

    @NotNull
    public final KSerializer serializer() {
        // The subclass array and the serializer array are matched by position.
        // CollectionScanListKey uses its companion serializer, while ScanningTabObject uses an
        // object serializer that always yields the single INSTANCE. Each call builds a fresh
        // serializer, and nothing is cached here.
        return new SealedClassSerializer(
                "com.lannotec.lannotec.scan.source.ScanListKey",
                Reflection.getOrCreateKotlinClass(ScanListKey.class),
                new KClass[]{
                        Reflection.getOrCreateKotlinClass(CollectionScanListKey.class),
                        Reflection.getOrCreateKotlinClass(ScanningTabObject.class)
                },
                new KSerializer[]{
                        CollectionScanListKey.Companion.serializer(),
                        new ObjectSerializer(
                                "com.lannotec.lannotec.scan.source.ScanListKey.ScanningTab",
                                ScanningTabObject.INSTANCE, new Annotation[0])
                },
                new Annotation[0]);
    }
}
