/*
 * Boolean property keyed "vpn_active", sent with category 2. Two instances are equal when their
 * flags match.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class VpnActive extends Property {
  public final boolean value;

  public VpnActive(boolean value) {
    super(2, value, "vpn_active");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof VpnActive)) return false;
    VpnActive properties = (VpnActive) other;
    // The key and category are not compared, only the flag.
    return value == properties.value;
  }

  @Override public final int hashCode() {
    return Boolean.hashCode(value);
  }

  @Override public final String toString() {
    // Takes the prefix, then the suffix, then the flag.
    return ComposerHelper.concatWithBoolean("VpnActive(value=", ")", value);
  }
}
