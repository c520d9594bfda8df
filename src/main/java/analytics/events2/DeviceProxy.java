/*
 * Boolean analytics property sent under key device_proxy with priority 2; equals, hashCode and
 * toString all go by value alone, so two instances with the same flag are equal.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class DeviceProxy extends Property {
  public final boolean value;

  public DeviceProxy(boolean value) {
    super(2, value, "device_proxy");
    this.value = value;
  }

  /**
   * Returns this class's own field, boxed to Boolean.
   */
  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeviceProxy)) return false;
    return value == ((DeviceProxy) other).value;
  }

  @Override public final int hashCode() {
    return Boolean.hashCode(value);
  }

  @Override public final String toString() {
    return ComposerHelper.concatWithBoolean("DeviceProxy(value=", ")", value);
  }
}
