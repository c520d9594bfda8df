package app.scan;

/** Marks the scan component's actions; it adds no members. */
public interface ScanActions {
}
