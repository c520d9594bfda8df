/*
 * Abstract base with no members; it serves only as a common supertype.
 */
package app.navigation;

public abstract class NavigationBase {
}
