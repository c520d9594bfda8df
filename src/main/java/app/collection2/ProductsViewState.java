package app.collection2;

/**
 * An empty marker interface with no members; types join it by implementing it.
 */
public interface ProductsViewState {
}
