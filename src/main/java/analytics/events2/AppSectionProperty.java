/*
 * Property with a fixed value: getValue and toString ignore the rawValue passed in. Equality is by
 * class alone, so hashCode can be a constant. The constructor's kind and name still go to
 * Property, whose getName returns that name.
 */
package analytics.events2;

public final class AppSectionProperty extends Property {

    public AppSectionProperty(int kind, Object rawValue, String name) {
        super(kind, rawValue, name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AppSectionProperty) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -438835660;
    }

    @Override
    public final Object getValue() {
        return "Navigation";
    }

    @Override
    public final String toString() {
        return "AppSection(value=Navigation)";
    }
}
