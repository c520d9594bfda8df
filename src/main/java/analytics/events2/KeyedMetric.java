package analytics.events2;

/**
 * Base class for metric analytics events.
 */
public abstract class KeyedMetric extends Property {
  public final String key;

  public KeyedMetric(Integer value, String key) {
    super(5, value, key);
    this.key = key;
  }

  /**
   * The metric key doubles as the event name, e.g. "line_count".
   */
  @Override
  public final String getName() {
    return key;
  }
}
