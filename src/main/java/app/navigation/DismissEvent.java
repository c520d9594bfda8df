/*
 * NavigationEventCollector dismisses the overlay slot on receiving a DismissEvent.
 */
package app.navigation;

public final class DismissEvent implements NavigationIntent {
    public static final DismissEvent INSTANCE;

    static {
        DismissEvent dismissEvent0 = new DismissEvent();
        INSTANCE = dismissEvent0;
    }
}
