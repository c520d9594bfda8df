/*
 * Declares no members; classes implement it only to carry the type.
 */
package app.navigation;

public interface Marker {
}
