/*
 * Analytics event for a card detection that found no match; the shared INSTANCE passes 1, "Card
 * Detection No Match" and false to NumberedEvent.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class CardDetectionNoMatch extends NumberedEvent {
    public static final CardDetectionNoMatch INSTANCE = new CardDetectionNoMatch(1, "Card Detection No Match", false);

    public final String toString() {
        return "CardDetectionNoMatch";
    }

    public final int hashCode() {
        return -1540415430;
    }

    /**
     * True for any CardDetectionNoMatch, so all instances share one hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CardDetectionNoMatch;
        }
        return true;
    }

    public CardDetectionNoMatch(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
