/*
 * Screen event with no fields, numbered 1 and tracked as "Game Selection Viewed"; INSTANCE is the
 * shared instance.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class GameSelectionViewed extends NumberedEvent {
    /**
     * Passes false as the third argument, as GameSelectionCanceled does.
     */
    public static final GameSelectionViewed INSTANCE = new GameSelectionViewed(1, "Game Selection Viewed", false);

    public final String toString() {
        return "GameSelectionViewed";
    }

    public final int hashCode() {
        return 930793534;
    }

    /**
     * Every GameSelectionViewed equals every other, in step with the fixed hashCode, so a new
     * instance matches INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GameSelectionViewed;
        }
        return true;
    }

    public GameSelectionViewed(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
