package analytics.events2;

import support.ValueFormatter;

/**
 * User property keyed "isLannotecSeller" that holds an int, not a boolean. Any integer passes
 * through unchanged, and equality compares that int.
 */
public final class IsLannotecSellerProperty extends UserProperty {
    public final int value;

    public IsLannotecSellerProperty(final int value) {
        super(value, "isLannotecSeller");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IsLannotecSellerProperty)) {
            return false;
        }
        final IsLannotecSellerProperty that = (IsLannotecSellerProperty) other;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(this.value, "IsLannotecSeller(value=", ")");
    }
}
