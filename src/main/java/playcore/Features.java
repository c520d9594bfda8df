package playcore;

import playcore.internal.FeatureDescriptor;

public abstract class Features {
   public static final FeatureDescriptor clientTelemetryFeature = new FeatureDescriptor("CLIENT_TELEMETRY", 1L);
   public static final FeatureDescriptor[] clientTelemetryFeatures;
   public static final FeatureDescriptor moduleInstallFeature = new FeatureDescriptor("moduleinstall", 7L);
   public static final FeatureDescriptor[] moduleInstallFeatures;

   static {
      // The static block runs after the field initialisers, so each array holds its non-null
      // descriptor.
      clientTelemetryFeatures = new FeatureDescriptor[]{clientTelemetryFeature};
      moduleInstallFeatures = new FeatureDescriptor[]{moduleInstallFeature};
   }
}
