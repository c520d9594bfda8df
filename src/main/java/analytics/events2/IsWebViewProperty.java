/*
 * Property whose value is always Boolean.TRUE, whatever rawValue the constructor receives. All
 * instances are equal, and hashCode is Boolean.hashCode(true), a fixed 1231. The constructor's
 * kind and name still go to Property for getName.
 */
package analytics.events2;

public final class IsWebViewProperty extends Property {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IsWebViewProperty) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final Object getValue() {
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        return "IsWebView(value=true)";
    }

    public IsWebViewProperty(int kind, Object rawValue, String name) {
        super(kind, rawValue, name);
    }
}
