/*
 * Singleton UiEvent with kind 1 and a false flag. Equality is by class only, so hashCode is a
 * constant.
 */
package analytics.events2;

public final class DeleteListEvent extends UiEvent {

    public static final DeleteListEvent INSTANCE = new DeleteListEvent(1, "Delete List Tapped", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof DeleteListEvent);
    }

    @Override
    public final int hashCode() {
        return 224189491;
    }

    /**
     * Short label, apart from the name getName returns.
     */
    @Override
    public final String toString() {
        return "DeleteList";
    }

    public DeleteListEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
