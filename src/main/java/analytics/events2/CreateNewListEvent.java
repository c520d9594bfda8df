/*
 * Singleton UiEvent whose INSTANCE is built enabled, with kind 1. Any instance equals any other,
 * so hashCode returns one constant.
 */
package analytics.events2;

public final class CreateNewListEvent extends UiEvent {

    public static final CreateNewListEvent INSTANCE = new CreateNewListEvent(1, "Create New List Tapped", true);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CreateNewListEvent);
    }

    @Override
    public final int hashCode() {
        return -25598408;
    }

    /**
     * Label only; getName returns the tracked name.
     */
    @Override
    public final String toString() {
        return "CreateNewList";
    }

    public CreateNewListEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
