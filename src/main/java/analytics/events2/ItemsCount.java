/*
 * Integer analytics property keyed "items_count", passed to Property with category 13. Equality
 * and hashing follow the int alone.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ItemsCount extends Property {
  public final int value;

  public ItemsCount(int value) {
    super(13, value, "items_count");
    this.value = value;
  }

  @Override public final Object getValue() {
    // Autoboxed to an Integer.
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ItemsCount)) return false;
    ItemsCount properties = (ItemsCount) other;
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override public final String toString() {
    // Formatting goes to ValueFormatter with the value first, then the prefix and suffix.
    return ValueFormatter.formatInt(value, "ItemsCount(value=", ")");
  }
}
