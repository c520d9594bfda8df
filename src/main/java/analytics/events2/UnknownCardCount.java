/*
 * Integer property keyed "unknown_card_count" with category 5, the same category KeyedMetric uses,
 * though this class extends Property directly.
 */
package analytics.events2;

import support.ValueFormatter;

public final class UnknownCardCount extends Property {
  public final int value;

  public UnknownCardCount(int value) {
    super(5, value, "unknown_card_count");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UnknownCardCount)) return false;
    UnknownCardCount properties = (UnknownCardCount) other;
    // Equal exactly when the counts match; the hash is Integer.hashCode of the same int.
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override public final String toString() {
    return ValueFormatter.formatInt(value, "UnknownCardCount(value=", ")");
  }
}
