/*
 * Double property keyed "total_market_value" with category 2. It is compared by Double.compare, so
 * equals and hashCode agree.
 */
package analytics.events2;

public final class TotalMarketValue extends Property {
  public final double value;

  public TotalMarketValue(double value) {
    super(2, value, "total_market_value");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TotalMarketValue)) return false;
    TotalMarketValue properties = (TotalMarketValue) other;
    // With Double.compare, NaN equals NaN and 0.0 differs from -0.0, unlike ==.
    return Double.compare(value, properties.value) == 0;
  }

  @Override public final int hashCode() {
    return Double.hashCode(value);
  }

  @Override public final String toString() {
    return "TotalMarketValue(value=" + value + ")";
  }
}
