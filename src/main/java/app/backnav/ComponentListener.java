/*
 * Callback contract for a ToggleComponent: one visibility query plus start and stop notifications.
 */
package app.backnav;

public interface ComponentListener {
    boolean isVisible(ToggleComponent component);
    void onStart(ToggleComponent component);
    void onStop(ToggleComponent component);
}
