/*
 * Integer property keyed "total_collections_after_creation", sent to Property with category 2.
 * Equality and hashing use only the count.
 */
package analytics.events2;

import support.ValueFormatter;

public final class TotalCollectionsAfterCreation extends Property {
  public final int value;

  public TotalCollectionsAfterCreation(int value) {
    super(2, value, "total_collections_after_creation");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TotalCollectionsAfterCreation)) return false;
    TotalCollectionsAfterCreation properties = (TotalCollectionsAfterCreation) other;
    // For example, two instances built with 4 are equal, while 4 against 5 is not.
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override public final String toString() {
    // Delegates to ValueFormatter with the value, the prefix and the suffix.
    return ValueFormatter.formatInt(value, "TotalCollectionsAfterCreation(value=", ")");
  }
}
