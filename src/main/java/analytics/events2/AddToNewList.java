/*
 * Analytics event for the add-to-new-list button, created once as INSTANCE by passing 1, "Add to
 * New List Button Tapped" and false to NumberedEvent.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class AddToNewList extends NumberedEvent {
    public static final AddToNewList INSTANCE = new AddToNewList(1, "Add to New List Button Tapped", false);

    public final String toString() {
        return "AddToNewList";
    }

    public final int hashCode() {
        return -1449757299;
    }

    /**
     * Any AddToNewList equals any other one, so returning one fixed hashCode stays consistent with
     * equals.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AddToNewList;
        }
        return true;
    }

    public AddToNewList(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
