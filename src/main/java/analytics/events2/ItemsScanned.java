/*
 * Integer property keyed "items_scanned" that shares category 13 with ItemsCount. Instances with
 * the same count are equal.
 */
package analytics.events2;

import support.ValueFormatter;

public final class ItemsScanned extends Property {
  public final int value;

  public ItemsScanned(int value) {
    // Same category and int shape as ItemsCount; only the key string differs.
    super(13, value, "items_scanned");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    // An ItemsCount with the same number is not equal, because the type check fails first.
    if (!(other instanceof ItemsScanned)) return false;
    ItemsScanned properties = (ItemsScanned) other;
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override public final String toString() {
    return ValueFormatter.formatInt(value, "ItemsScanned(value=", ")");
  }
}
