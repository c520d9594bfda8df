package app.collection2;

/**
 * Selection info shown for the products list; SelectedState is one of them.
 */
public interface SelectionInfo {
}
