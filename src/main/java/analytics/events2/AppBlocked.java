/*
 * Boolean analytics property keyed "app_blocked". Two instances are equal exactly when their flags
 * match.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class AppBlocked extends Property {
  public final boolean value;

  public AppBlocked(boolean value) {
    // Category 3, the flag and the key go up to Property. The field keeps the flag for equality
    // and text.
    super(3, value, "app_blocked");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AppBlocked)) return false;
    AppBlocked properties = (AppBlocked) other;
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Boolean.hashCode(value);
  }

  @Override public final String toString() {
    // Here the prefix comes before the suffix, with the flag last.
    return ComposerHelper.concatWithBoolean("AppBlocked(value=", ")", value);
  }
}
