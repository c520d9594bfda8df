package analytics.events2;

/**
 * Base for properties whose name and value are both strings.
 */
public abstract class NamedProperty extends EventValue {
    public final String name;

    public NamedProperty(final String name, final String value) {
        super(value);
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
