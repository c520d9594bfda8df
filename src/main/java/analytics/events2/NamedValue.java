/*
 * Abstract property that hands 5, its value and its name to Property, keeps both in its own fields
 * and returns the stored name from getName.
 */
package analytics.events2;

import analytics.events2.Property;

public abstract class NamedValue extends Property {
    public final String name;

    public final Object value;

    @Override
    public final String getName() {
        return this.name;
    }

    public NamedValue(Object value, String name) {
        super(5, value, name);
        this.name = name;
        this.value = value;
    }
}
