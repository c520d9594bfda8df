/*
 * Analytics event for cancelling game selection; its INSTANCE passes 1, "Game Selection Canceled"
 * and false to NumberedEvent.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class GameSelectionCanceled extends NumberedEvent {
    public static final GameSelectionCanceled INSTANCE = new GameSelectionCanceled(1, "Game Selection Canceled", false);

    public final String toString() {
        return "GameSelectionCanceled";
    }

    public final int hashCode() {
        return -1668241656;
    }

    /**
     * Any GameSelectionCanceled counts as equal to any other, which matches the constant hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GameSelectionCanceled;
        }
        return true;
    }

    public GameSelectionCanceled(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
