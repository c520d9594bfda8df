/*
 * Contract for objects that report through isEnabled whether they are enabled.
 */
package app.collections4;

public interface Enabled {
    boolean isEnabled();
}
