/*
 * Analytics event for a validated file import; ImportEvent receives "File Import Validated" and
 * kind 0, so getName returns that name and isEnabled returns false.
 */
package analytics.events2;

import analytics.events2.ImportEvent;

public final class FileImportValidated extends ImportEvent {
    public static final FileImportValidated INSTANCE = new FileImportValidated("File Import Validated", 0);

    /**
     * Only "Validated", without the file-import prefix.
     */
    public final String toString() {
        return "Validated";
    }

    public final int hashCode() {
        return -297165265;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof FileImportValidated;
        }
        return true;
    }

    public FileImportValidated(String name, int kind) {
        super(name, kind);
    }
}
