package app.scan;

/**
 * Marker interface of a scan-list item state; SelectedCountState (the selected-items count)
 * implements it.
 */
public interface ProductListItem {
}
