/*
 * Stateless intent; NavigationEventCollector pops the top stack entry on receiving it.
 */
package app.navigation;

public final class RefreshEvent implements NavigationIntent {
    public static final RefreshEvent INSTANCE;

    static {
        RefreshEvent refreshEvent0 = new RefreshEvent();
        INSTANCE = refreshEvent0;
    }
}
