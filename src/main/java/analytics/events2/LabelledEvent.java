/*
 * Shared base for events that take only a name. It passes false to FlagEvent and pins isEnabled to
 * false.
 */
package analytics.events2;

/**
 * Base class for labelled analytics events.
 */
public abstract class LabelledEvent extends FlagEvent {
  public final String name;

  public LabelledEvent(String name) {
    super(false);
    this.name = name;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }
}
