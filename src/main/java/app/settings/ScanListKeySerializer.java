package app.settings;

import runtime.ClassReferenceFactory;

import reflect.KClassType;

import serialization.SerializerDescriptor;
import serialization.SerializerHolder;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScanListKeySerializer {
    public static final ScanListKeySerializer INSTANCE = new ScanListKeySerializer();

    @NotNull
    public final KSerializer serializer() {
        // A new serializer is built on each call. Subclass and serializer arrays pair by position,
        // so an entry added or moved in one needs the same change in the other. The serial names
        // appear in encoded data.
        return new SerializerHolder(
                "com.lannotec.lannotec.scan.source.ScanListKey",
                ClassReferenceFactory.classOf(ScanListKey.class),
                new KClassType[]{
                        ClassReferenceFactory.classOf(CollectionScanListKey.class),
                        ClassReferenceFactory.classOf(ScanningTabObject.class)
                },
                new KSerializer[]{
                        CollectionScanListKeySerializer.INSTANCE,
                        new SerializerDescriptor(
                                "com.lannotec.lannotec.scan.source.ScanListKey.ScanningTab",
                                ScanningTabObject.INSTANCE, new Annotation[0])
                },
                new Annotation[0]);
    }
}
