package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CameraPermissionSerializerHolder {
   @NotNull
   public final KSerializer serializer() {
      // Always hands back the shared CollectionProducts2 serializer singleton; no serializer is
      // built here.
      return CollectionProducts2.Companion.serializer();
   }
}
