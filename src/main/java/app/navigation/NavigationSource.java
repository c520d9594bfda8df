/*
 * Empty marker interface, implemented by NavigationRouter2 among these classes.
 */
package app.navigation;

public interface NavigationSource {
}
