/*
 * Integer property named total_enabled_fields, built with kind code 0. Equality and hash depend
 * only on value, so two totals match exactly when their counts do.
 */
package analytics.events2;

import support.ValueFormatter;

public final class TotalEnabledFieldsProperty extends Property {

    public final int value;

    public TotalEnabledFieldsProperty(int value) {
        super(0, value, "total_enabled_fields");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TotalEnabledFieldsProperty) {
            return this.value == ((TotalEnabledFieldsProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself: 5 enabled fields hash to 5.
        return Integer.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Autoboxed to an Integer.
        return this.value;
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.value, "TotalEnabledFields(value=", ")");
    }
}
