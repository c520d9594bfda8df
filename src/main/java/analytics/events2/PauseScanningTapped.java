/*
 * Numbered event for pausing a scan. Its shared INSTANCE uses variant 1, and equality depends only
 * on the class.
 */
package analytics.events2;

public final class PauseScanningTapped extends NumberedEvent {
  public static final PauseScanningTapped INSTANCE = new PauseScanningTapped(1, "Pause Scanning Tapped", false);

  public PauseScanningTapped(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PauseScanningTapped)) return false;
    return true;
  }

  @Override public final int hashCode() {
    // Fixed because no field takes part in equals.
    return -1826032548;
  }

  @Override public final String toString() {
    return "PauseScanning";
  }
}
