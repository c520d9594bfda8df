/*
 * Numbered event for the more-button tap. INSTANCE is built with variant 1, its name and a false
 * flag.
 */
package analytics.events2;

public final class MoreButtonTapped extends NumberedEvent {
  public static final MoreButtonTapped INSTANCE = new MoreButtonTapped(1, "More Button Tapped", false);

  public MoreButtonTapped(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MoreButtonTapped)) return false;
    // The variant, name and flag are ignored, so any two instances match.
    return true;
  }

  @Override public final int hashCode() {
    return 351569952;
  }

  @Override public final String toString() {
    return "More";
  }
}
