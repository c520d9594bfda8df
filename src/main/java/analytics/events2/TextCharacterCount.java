/*
 * Integer metric keyed "text_character_count". Through KeyedMetric it carries category 5 and
 * reports the key as its name.
 */
package analytics.events2;

import support.ValueFormatter;

public final class TextCharacterCount extends KeyedMetric {
  public final int value;

  public TextCharacterCount(int value) {
    // The int is autoboxed, so KeyedMetric receives an Integer.
    super(value, "text_character_count");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TextCharacterCount)) return false;
    TextCharacterCount properties = (TextCharacterCount) other;
    // Only the count is compared, so a LineCount with the same number is not equal.
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override public final String toString() {
    return ValueFormatter.formatInt(value, "TextCharacterCount(value=", ")");
  }
}
