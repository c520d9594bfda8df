package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
   @NotNull
   public final KSerializer serializer() {
      // Always hands back the shared WebViewDestination serializer singleton; no serializer is built
      // here.
      return WebViewDestination.Companion.serializer();
   }
}
