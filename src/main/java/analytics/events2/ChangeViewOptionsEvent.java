/*
 * Singleton UiEvent built with kind 1, its tracked name and a false flag. Equality is by class,
 * whatever the kind, name or flag, so hashCode is constant.
 */
package analytics.events2;

public final class ChangeViewOptionsEvent extends UiEvent {

    public static final ChangeViewOptionsEvent INSTANCE = new ChangeViewOptionsEvent(1, "Change View Options Tapped", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ChangeViewOptionsEvent);
    }

    @Override
    public final int hashCode() {
        return 1531904843;
    }

    /**
     * Fixed label that differs from the name getName returns.
     */
    @Override
    public final String toString() {
        return "ChangeViewOptionsTapped";
    }

    public ChangeViewOptionsEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
