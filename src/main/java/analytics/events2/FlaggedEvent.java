package analytics.events2;

/**
 * Base class for flag-enabled analytics events.
 */
public abstract class FlaggedEvent extends TrackedEvent {
  public final int variant;
  public final String name;

  public FlaggedEvent(String name, int variant) {
    super(false);
    this.variant = variant;
    this.name = name;
  }

  @Override
  public final String getName() {
    // Both branches return name, so the variant never changes the reported event name; only
    // isEnabled reacts to it.
    switch (variant) {
      case 0:
        return name;
      default:
        return name;
    }
  }

  @Override
  public boolean isEnabled() {
    // Variant 1 is never enabled; the others defer to the base class.
    switch (variant) {
      case 1:
        return false;
      default:
        return super.isEnabled();
    }
  }
}
