/*
 * Integer metric keyed "line_count". KeyedMetric forwards category 5 and the key to Property and
 * returns the key from getName.
 */
package analytics.events2;

import support.ValueFormatter;

public final class LineCount extends KeyedMetric {
  public final int value;

  public LineCount(int value) {
    // The int is autoboxed to the Integer that KeyedMetric expects.
    super(value, "line_count");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LineCount)) return false;
    LineCount properties = (LineCount) other;
    // Equality and the hash below depend only on the count.
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override public final String toString() {
    return ValueFormatter.formatInt(value, "LineCount(value=", ")");
  }
}
