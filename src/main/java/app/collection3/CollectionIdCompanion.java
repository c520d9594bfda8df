package app.collection3;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import org.jetbrains.annotations.NotNull;

public final class CollectionIdCompanion {
    
    public static final CollectionIdCompanion instance = new CollectionIdCompanion();

    @NotNull
    public final KSerializer serializer() {
        // The serial name string is written into encoded data, so changing it stops stored values
        // decoding. The class and serializer arrays are parallel: DeckId with its serializer,
        // ListId with its serializer.
        return new SealedClassSerializer(
                "com.lannotec.lannotec.collection.source.CollectionId", 
                Reflection.getOrCreateKotlinClass(CollectionId.class),
                new KClass[] {Reflection.getOrCreateKotlinClass(DeckId.class), Reflection.getOrCreateKotlinClass(ListId.class)},
                new KSerializer[]{DeckId.Companion.serializer(), ListId.Companion.serializer()},
                new Annotation[0]);
    }
}
