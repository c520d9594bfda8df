/*
 * Base for tab events that keeps a variant, a name and an enabled flag, and also hands the flag to
 * TrackedEvent.
 */
package analytics.events2;

public abstract class TabEvent extends TrackedEvent {
  public final int variant;
  public final String name;
  public final boolean enabled;

  public TabEvent(int variant, String name, boolean isEnabled) {
    super(isEnabled);
    this.variant = variant;
    this.name = name;
    this.enabled = isEnabled;
  }

  @Override public final String getName() {
    // Both branches return the stored name, so the variant does not change the result.
    switch (variant) {
      case 0:
        return name;
      default:
        return name;
    }
  }

  @Override public final boolean isEnabled() {
    // The same holds for the flag: any variant yields the constructor value.
    switch (variant) {
      case 0:
        return enabled;
      default:
        return enabled;
    }
  }
}
