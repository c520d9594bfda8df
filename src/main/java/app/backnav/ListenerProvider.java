/*
 * Supplies one ComponentListener through getListener, for code that needs component callbacks.
 */
package app.backnav;

public interface ListenerProvider {
    ComponentListener getListener();
}
