package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CSVOutputSettingsSerializerHolder {
   @NotNull
   public final KSerializer serializer() {
      // Always hands back the shared ProductImage2 serializer singleton; no serializer is
      // built here.
      return ProductImage2.Companion.serializer();
   }
}
