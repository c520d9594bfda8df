/*
 * Integer property named new_quantity, with kind code 10. Equality and hash depend only on value.
 */
package analytics.events2;

import support.ValueFormatter;

public final class NewQuantityProperty extends Property {

    public final int value;

    public NewQuantityProperty(int value) {
        super(10, value, "new_quantity");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NewQuantityProperty) {
            return this.value == ((NewQuantityProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode is the value itself: a quantity of 4 hashes to 4, so equal quantities
        // always collide as equals requires.
        return Integer.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Returned boxed as an Integer.
        return this.value;
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.value, "NewQuantity(value=", ")");
    }
}
