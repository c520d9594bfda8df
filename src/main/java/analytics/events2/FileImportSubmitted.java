/*
 * Analytics event for a submitted file import; ImportEvent receives "File Import Submitted" and
 * kind 0, so getName returns that name and isEnabled returns false.
 */
package analytics.events2;

import analytics.events2.ImportEvent;

public final class FileImportSubmitted extends ImportEvent {
    public static final FileImportSubmitted INSTANCE = new FileImportSubmitted("File Import Submitted", 0);

    /**
     * Only "Submitted", without the file-import prefix.
     */
    public final String toString() {
        return "Submitted";
    }

    public final int hashCode() {
        return 1161297180;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof FileImportSubmitted;
        }
        return true;
    }

    public FileImportSubmitted(String name, int kind) {
        super(name, kind);
    }
}
