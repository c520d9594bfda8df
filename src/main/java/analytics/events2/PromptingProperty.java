/*
 * Integer property named prompting, with kind code 13, compared and hashed by value alone.
 */
package analytics.events2;

import support.ValueFormatter;

public final class PromptingProperty extends Property {

    public final int value;

    public PromptingProperty(int value) {
        super(13, value, "prompting");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PromptingProperty) {
            return this.value == ((PromptingProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value unchanged, for example 3 hashes to 3.
        return Integer.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Returned as a boxed Integer.
        return this.value;
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.value, "Prompting(value=", ")");
    }
}
