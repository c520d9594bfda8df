/*
 * Property with a fixed value: getValue and toString ignore the rawValue given to the constructor.
 * Any two instances are equal, which is why hashCode returns one constant. The kind and name still
 * reach Property and its getName.
 */
package analytics.events2;

public final class AppVersionProperty extends Property {

    @Override
    public final Object getValue() {
        return "5.0.18";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AppVersionProperty) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1561302718;
    }

    @Override
    public final String toString() {
        return "AppVersion(value=5.0.18)";
    }

    public AppVersionProperty(int kind, Object rawValue, String name) {
        super(kind, rawValue, name);
    }
}
