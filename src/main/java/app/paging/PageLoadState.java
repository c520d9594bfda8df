/*
 * Two distinct marker instances, Initial and Refresh, that serve as page requests. They carry no
 * data, and because equals is not overridden they compare by identity.
 */
package app.paging;

public final class PageLoadState implements PageRequest {
    public static final PageLoadState Initial;
    public static final PageLoadState Refresh;

    static {
        PageLoadState pageLoadState = new PageLoadState();
        Initial = pageLoadState;
        PageLoadState pageLoadState2 = new PageLoadState();
        Refresh = pageLoadState2;
    }
}
