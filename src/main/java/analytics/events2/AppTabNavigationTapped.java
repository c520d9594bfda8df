/*
 * Tab event named "App Tab Navigation Tapped". TabEvent stores the variant, name and flag and
 * returns them from getName and isEnabled.
 */
package analytics.events2;

/**
 * Event for when app tab navigation occurs.
 */
public final class AppTabNavigationTapped extends TabEvent {
  public static final AppTabNavigationTapped INSTANCE = new AppTabNavigationTapped(0, "App Tab Navigation Tapped", false);

  public AppTabNavigationTapped(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    // Any two instances are equal whatever their variant, name or flag, and the constant hash
    // below agrees.
    if (!(other instanceof AppTabNavigationTapped)) return false;
    return true;
  }

  @Override public final int hashCode() {
    return 2059694711;
  }

  @Override public final String toString() {
    return "AppTabNavigation";
  }
}
