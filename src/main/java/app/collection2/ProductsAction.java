/*
 * An empty marker interface with no members; types join it by implementing it.
 */
package app.collection2;

public interface ProductsAction {
}
