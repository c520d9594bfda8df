/*
 * Analytics event for choosing a game; its INSTANCE passes 1, "Game Selected" and true to
 * NumberedEvent, making it one of the two subclasses here that pass true.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class GameSelected extends NumberedEvent {
    public static final GameSelected INSTANCE = new GameSelected(1, "Game Selected", true);

    public final String toString() {
        return "GameSelected";
    }

    public final int hashCode() {
        return -146808200;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GameSelected;
        }
        return true;
    }

    public GameSelected(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
