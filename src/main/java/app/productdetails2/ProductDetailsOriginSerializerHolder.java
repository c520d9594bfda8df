/*
 * Builds the sealed-class serializer for ProductDetailsOrigin, registering CollectionOrigin,
 * ScanForCollectionOrigin and ScanList as its subclasses, each paired with its own serializer.
 */
package app.productdetails2;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProductDetailsOriginSerializerHolder {
   public static final ProductDetailsOriginSerializerHolder Companion = new ProductDetailsOriginSerializerHolder();

   @NotNull
   public final KSerializer serializer() {
      // The KClass array and the serializer array are matched by position, so adding a subclass
      // means adding both entries at the same index; a new SealedClassSerializer is built on every
      // call.
      return new SealedClassSerializer("com.lannotec.lannotec.collection.productdetails.ProductDetailsOrigin", Reflection.getOrCreateKotlinClass(ProductDetailsOrigin.class), new KClass[]{Reflection.getOrCreateKotlinClass(CollectionOrigin.class), Reflection.getOrCreateKotlinClass(ScanForCollectionOrigin.class), Reflection.getOrCreateKotlinClass(ScanList.class)}, new KSerializer[]{CollectionOriginSerializer.INSTANCE, ScanForCollectionSerializer.INSTANCE, ScanListSerializer.INSTANCE}, new Annotation[0]);
   }
}
