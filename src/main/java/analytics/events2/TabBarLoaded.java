/*
 * Tab event whose INSTANCE is built with true, so TabEvent.isEnabled reports it enabled, unlike
 * AppTabNavigationTapped.
 */
package analytics.events2;

/**
 * Event triggered when the tab bar is loaded.
 */
public final class TabBarLoaded extends TabEvent {
  public static final TabBarLoaded INSTANCE = new TabBarLoaded(0, "Tab Bar Loaded", true);

  public TabBarLoaded(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TabBarLoaded)) return false;
    // Equality ignores the variant, name and flag.
    return true;
  }

  @Override public final int hashCode() {
    return 1696468998;
  }

  @Override public final String toString() {
    return "TabBarLoaded";
  }
}
