/*
 * Analytics event for a recognized card; unlike most NumberedEvent subclasses here, its INSTANCE
 * passes true as the third argument, along with 1 and "Card Recognized".
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class CardRecognized extends NumberedEvent {
    public static final CardRecognized INSTANCE = new CardRecognized(1, "Card Recognized", true);

    public final String toString() {
        return "CardRecognized";
    }

    public final int hashCode() {
        return -1388783663;
    }

    /**
     * Only the type is tested; no fields take part.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CardRecognized;
        }
        return true;
    }

    public CardRecognized(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
