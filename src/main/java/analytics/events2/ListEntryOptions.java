/*
 * Analytics event for tapping a list entry's options; its INSTANCE gives NumberedEvent 1, "List
 * Entry Options Tapped" and false.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class ListEntryOptions extends NumberedEvent {
    public static final ListEntryOptions INSTANCE = new ListEntryOptions(1, "List Entry Options Tapped", false);

    public final String toString() {
        return "ListEntryOptions";
    }

    public final int hashCode() {
        return -2001564203;
    }

    /**
     * Every ListEntryOptions equals every other, so hashCode can be one constant.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ListEntryOptions;
        }
        return true;
    }

    public ListEntryOptions(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
