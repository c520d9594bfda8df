/*
 * Property whose reported value is always 3, whatever value the constructor hands to Property. All
 * instances are equal.
 */
package analytics.events2;

public final class MaxRestartAttempts extends Property {
  public MaxRestartAttempts(int category, Object value, String key) {
    super(category, value, key);
  }

  @Override public final Object getValue() {
    return 3;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MaxRestartAttempts)) return false;
    return true;
  }

  @Override public final int hashCode() {
    // The same as hashing the returned value 3.
    return Integer.hashCode(3);
  }

  @Override public final String toString() {
    return "MaxRestartAttempts(value=3)";
  }
}
