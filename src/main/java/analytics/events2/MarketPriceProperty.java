/*
 * Double property named market_price, built with kind code 3.
 */
package analytics.events2;

public final class MarketPriceProperty extends Property {

    public final double value;

    public MarketPriceProperty(double value) {
        super(3, value, "market_price");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MarketPriceProperty) {
            // Double.compare, unlike ==, treats NaN as equal to itself and 0.0 as unequal to -0.0,
            // which agrees with Double.hashCode, so equal prices share a hash.
            return Double.compare(this.value, ((MarketPriceProperty) other).value) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        // Concatenation uses Double.toString, so 12.5 gives MarketPrice(value=12.5).
        return "MarketPrice(value=" + this.value + ")";
    }
}
