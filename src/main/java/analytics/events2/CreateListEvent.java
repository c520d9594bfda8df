/*
 * Singleton UiEvent built with kind 1 and flag false. It is equal by class alone and has a
 * constant hash.
 */
package analytics.events2;

public final class CreateListEvent extends UiEvent {

    public static final CreateListEvent INSTANCE = new CreateListEvent(1, "Create List Tapped", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CreateListEvent);
    }

    @Override
    public final int hashCode() {
        return -171186428;
    }

    /**
     * The label differs from the name "Create List Tapped" that getName returns.
     */
    @Override
    public final String toString() {
        return "CreateList";
    }

    public CreateListEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
