/*
 * Marker subtype of Enabled that declares no members of its own.
 */
package app.collections4;

public interface EnabledState extends Enabled {
}
