/*
 * Analytics property keyed "product_id" holding an int; it passes 2, the value and the key to
 * Property and keeps the int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class ProductId extends Property {
    public final int value;

    public ProductId(int value) {
        super(2, value, "product_id");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "ProductId(value=", ")");
    }

    /**
     * Integer.hashCode returns the int unchanged, so an id of 42 hashes to 42.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProductId) {
                return value == ((ProductId) obj).value;
            }
            return false;
        }
        return true;
    }
}
