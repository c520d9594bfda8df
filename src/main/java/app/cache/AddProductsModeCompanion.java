/*
 * Builds the kotlinx SealedClassSerializer for AddProductsMode by pairing each subclass with a
 * serializer by position.
 */
package app.cache;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

public final class AddProductsModeCompanion {

    public static final AddProductsModeCompanion INSTANCE = new AddProductsModeCompanion();

    @NotNull
    public final KSerializer serializer() {
        // Order matters: the class at index n here is handled by the serializer at index n in the
        // array passed below, so ToCollection, ToScanForCollection and ToScanList must stay
        // aligned with their serializers.
        KClass[] typeArray = {Reflection.getOrCreateKotlinClass(ToCollection.class), Reflection.getOrCreateKotlinClass(ToScanForCollection.class), Reflection.getOrCreateKotlinClass(ToScanList.class)};
        ToScanList toScanList = ToScanList.INSTANCE;
        Annotation[] annotationArr = new Annotation[0];
        // ToScanList is a singleton, so an ObjectSerializer writes no fields and decodes back to
        // INSTANCE; the serial name matches the one SerializerProvider variant 2 uses.
        ObjectSerializer objectSerializer = new ObjectSerializer("com.lannotec.lannotec.collection.addproducts.AddProductsMode.ToScanList", toScanList, annotationArr);
        // A new sealed serializer is built on every call to serializer().
        return new SealedClassSerializer("com.lannotec.lannotec.collection.addproducts.AddProductsMode", Reflection.getOrCreateKotlinClass(AddProductsMode.class), typeArray, new KSerializer[]{ToCollectionSerializer.INSTANCE, ToScanForCollection.Companion.serializer(), objectSerializer}, new Annotation[0]);
    }
}
