/*
 * Returns the shared ScanForCollectionSerializer instance as this holder's serializer.
 */
package app.productdetails2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TransientSerializerHolder {
   @NotNull
   public final KSerializer serializer() {
      return ScanForCollectionSerializer.INSTANCE;
   }
}
