/*
 * Numbered event for clearing the scan list, held as an INSTANCE with variant 1 and a false flag.
 */
package analytics.events2;

public final class ScanListClearTapped extends NumberedEvent {
  public static final ScanListClearTapped INSTANCE = new ScanListClearTapped(1, "Scan List Clear Tapped", false);

  public ScanListClearTapped(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ScanListClearTapped)) return false;
    // All instances compare equal, so a new one with another name still equals INSTANCE.
    return true;
  }

  @Override public final int hashCode() {
    return -1162980525;
  }

  @Override public final String toString() {
    return "ScanListClearTapped";
  }
}
