package app.scan;

/**
 * State of the scan list's save button: SaveToCollectionOption (add to the scanned collection) or
 * SavePickerOption (save to a new or an existing collection).
 */
public interface SaveOption {
}
