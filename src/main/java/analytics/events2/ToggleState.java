/*
 * Boolean property keyed "toggle_state" with category 13. Instances are equal when their flags
 * match.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class ToggleState extends Property {
  public final boolean value;

  public ToggleState(boolean value) {
    super(13, value, "toggle_state");
    this.value = value;
  }

  @Override public final Object getValue() {
    // Returned as a boxed Boolean.
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ToggleState)) return false;
    ToggleState properties = (ToggleState) other;
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Boolean.hashCode(value);
  }

  @Override public final String toString() {
    // ComposerHelper takes the prefix, the suffix and then the flag here, unlike concatWithLong.
    return ComposerHelper.concatWithBoolean("ToggleState(value=", ")", value);
  }
}
