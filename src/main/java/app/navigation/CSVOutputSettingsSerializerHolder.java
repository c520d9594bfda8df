package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CSVOutputSettingsSerializerHolder {
   @NotNull
   public final KSerializer serializer() {
      // Always hands back the shared ProductImageOverlaySerializer singleton; no serializer is
      // built here.
      return ProductImageOverlaySerializer.INSTANCE;
   }
}
