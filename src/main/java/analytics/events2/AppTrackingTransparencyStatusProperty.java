/*
 * User property whose constructor stores any value and name through UserProperty, yet getValue
 * always reports "not_applicable"; equality, hash and text ignore both arguments.
 */
package analytics.events2;

public final class AppTrackingTransparencyStatusProperty extends UserProperty {
    public AppTrackingTransparencyStatusProperty(final Object value, final String name) {
        super(value, name);
    }

    @Override
    public final Object getValue() {
        return "not_applicable";
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Two instances with different names still compare equal, though getName returns each
        // one's own name.
        if (!(other instanceof AppTrackingTransparencyStatusProperty)) {
            return false;
        }
        // no properties to compare, all instances are equal
        return true;
    }

    @Override
    public final int hashCode() {
        return 531647627;
    }

    @Override
    public final String toString() {
        return "AppTrackingTransparencyStatus(value=not_applicable)";
    }
}
