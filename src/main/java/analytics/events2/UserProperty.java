/*
 * Base user property that keeps a name and a value, passes the value to EventValue, and fixes
 * getName as final.
 */
package analytics.events2;

public abstract class UserProperty extends EventValue {
    public UserProperty(final Object value, final String name) {
        super(value);
        this.name = name;
        this.value = value;
    }

    public final String name;
    public final Object value;

    @Override
    public final String getName() {
        return this.name;
    }
}
