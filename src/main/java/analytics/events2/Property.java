/*
 * Base for named analytics values. It keeps a kind code, a name and the raw value, and also passes
 * the raw value to EventValue. Concrete properties such as CollectionCountProperty supply a fixed
 * kind code and name, and override getValue, equals and hashCode around their own typed field. The
 * ones with fixed values instead take all three arguments from the caller.
 */
package analytics.events2;

public abstract class Property extends EventValue {

    /**
     * Read only by getName's switch here; any int is accepted, and values outside 0 to 13 take the
     * default branch.
     */
    public final int kind;

    public final String name;

    /**
     * Also handed to EventValue; subclasses with fixed values return a constant from getValue and
     * ignore this field.
     */
    public final Object rawValue;

    public Property(int kind, Object rawValue, String name) {
        super(rawValue);
        this.kind = kind;
        this.name = name;
        this.rawValue = rawValue;
    }

    // Every kind resolves to the same name.
    @Override
    public String getName() {
        switch (kind) {
            case 0:
                return this.name;
            case 1:
                return this.name;
            case 2:
                return this.name;
            case 3:
                return this.name;
            case 4:
                return this.name;
            case 5:
                return this.name;
            case 6:
                return this.name;
            case 7:
                return this.name;
            case 8:
                return this.name;
            case 9:
                return this.name;
            case 10:
                return this.name;
            case 11:
                return this.name;
            case 12:
                return this.name;
            case 13:
                return this.name;
            default:
                return this.name;
        }
    }
}
