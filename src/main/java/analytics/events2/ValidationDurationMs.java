/*
 * Long property keyed "validation_duration_ms" with category 5. The long is kept whole, so large
 * durations compare exactly.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class ValidationDurationMs extends Property {
  public final long value;

  public ValidationDurationMs(long value) {
    super(5, value, "validation_duration_ms");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ValidationDurationMs)) return false;
    ValidationDurationMs properties = (ValidationDurationMs) other;
    return value == properties.value;
  }

  @Override public final int hashCode() {
    // Long.hashCode folds the high and low 32 bits together.
    return Long.hashCode(value);
  }

  @Override public final String toString() {
    // The argument order here is value first, then prefix and suffix, unlike concatWithBoolean.
    return ComposerHelper.concatWithLong(value, "ValidationDurationMs(value=", ")");
  }
}
