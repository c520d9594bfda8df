/*
 * ImportEvent with a shared INSTANCE built from the name "File Import Completed" and kind 0; any
 * instance equals any other regardless of name or kind, so hashCode is a constant.
 */
package analytics.events2;

public final class FileImportCompletedEvent extends ImportEvent {
    public static final FileImportCompletedEvent INSTANCE = new FileImportCompletedEvent("File Import Completed", 0);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileImportCompletedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -590312852;
    }

    @Override
    public final String toString() {
        // Label keeps only the last word of the name.
        return "Completed";
    }

    public FileImportCompletedEvent(final String name, final int kind) {
        super(name, kind);
    }
}
