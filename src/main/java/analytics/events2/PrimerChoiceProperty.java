/*
 * Boolean property named primer_choice, with kind code 13, compared and hashed only by its flag.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class PrimerChoiceProperty extends Property {

    public final boolean value;

    public PrimerChoiceProperty(boolean value) {
        super(13, value, "primer_choice");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // A distinct object is equal only if it is a PrimerChoiceProperty holding the same
        // boolean.
        if (this != other) {
            return (other instanceof PrimerChoiceProperty) && this.value == ((PrimerChoiceProperty) other).value;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so there are only two hash
        // values.
        return Boolean.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Autoboxed to Boolean.
        return this.value;
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("PrimerChoice(value=", ")", this.value);
    }
}
