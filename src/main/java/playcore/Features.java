/*
 * Declares named, versioned Google Play services Features with one-element arrays wrapping each
 * one. The static block runs after the field initializers, so each array holds a non-null Feature.
 */
package playcore;

import com.google.android.gms.common.Feature;

public abstract class Features {
   public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
   public static final Feature[] clientTelemetryFeatures;
   public static final Feature moduleInstallFeature = new Feature("moduleinstall", 7L);
   public static final Feature[] moduleInstallFeatures;

   static {
      clientTelemetryFeatures = new Feature[]{clientTelemetryFeature};
      moduleInstallFeatures = new Feature[]{moduleInstallFeature};
   }
}
