/*
 * Singleton action event, enabled through its constructor flag. Equality is by class only, so the
 * hash is a fixed constant.
 */
package analytics.events2;

public final class ConditionSelectedEvent extends ActionEvent {

    public static final ConditionSelectedEvent INSTANCE = new ConditionSelectedEvent("ConditionSelected", true);

    /**
     * A ConditionSelectedEvent with another name or flag still equals INSTANCE.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ConditionSelectedEvent);
    }

    @Override
    public final int hashCode() {
        return -1174364415;
    }

    @Override
    public final String toString() {
        return "ConditionSelected";
    }

    public ConditionSelectedEvent(String name, boolean enabled) {
        super(name, enabled);
    }
}
