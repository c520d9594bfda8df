package analytics.events2;

/**
 * Subclasses supply getName and getValue; value is stored unchecked, null included.
 */
public abstract class EventValue {
    public final Object value;

    public abstract String getName();

    public abstract Object getValue();

    public EventValue(Object value) {
        this.value = value;
    }
}
