/*
 * Property fixed to the string "onboarding": getValue and toString never read the rawValue passed
 * in. All instances are equal, so hashCode returns one constant. Kind and name still flow to
 * Property for getName.
 */
package analytics.events2;

public final class ScreenProperty extends Property {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ScreenProperty) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 21116443;
    }

    @Override
    public final Object getValue() {
        return "onboarding";
    }

    @Override
    public final String toString() {
        return "Screen(value=onboarding)";
    }

    public ScreenProperty(int kind, Object rawValue, String name) {
        super(kind, rawValue, name);
    }
}
