/*
 * Integer property keyed "position_in_list" with category 13. Equality and the hash follow the int
 * only.
 */
package analytics.events2;

import support.ValueFormatter;

public final class PositionInList2 extends Property {
  public final int value;

  public PositionInList2(int value) {
    super(13, value, "position_in_list");
    this.value = value;
  }

  @Override public final Object getValue() {
    // Autoboxed to an Integer.
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PositionInList2)) return false;
    PositionInList2 properties = (PositionInList2) other;
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override public final String toString() {
    // The prefix leaves out the 2 in the class name.
    return ValueFormatter.formatInt(value, "PositionInList(value=", ")");
  }
}
