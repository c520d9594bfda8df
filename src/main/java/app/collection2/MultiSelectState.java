/*
 * An empty marker interface; MultiSelectVisibleState is one type implementing it.
 */
package app.collection2;

public interface MultiSelectState {
}
