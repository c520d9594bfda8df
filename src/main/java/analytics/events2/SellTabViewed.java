/*
 * Flag event for the sell tab. Its name is a literal, and its isEnabled override always answers
 * false.
 */
package analytics.events2;

public final class SellTabViewed extends FlagEvent {
  public static final SellTabViewed INSTANCE = new SellTabViewed(false);

  public SellTabViewed(boolean isEnabled) {
    super(isEnabled);
  }

  @Override
  public final String getName() {
    return "Sell Tab Viewed";
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SellTabViewed)) return false;
    // No state is compared, and the constant hash keeps HashSet and HashMap lookups consistent.
    return true;
  }

  @Override
  public final int hashCode() {
    return 1598951591;
  }

  @Override
  public final String toString() {
    return "SellTab";
  }
}
