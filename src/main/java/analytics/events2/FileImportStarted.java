/*
 * Analytics event marking the start of a file import; ImportEvent receives "File Import Started"
 * and kind 0, giving getName that text and isEnabled false.
 */
package analytics.events2;

import analytics.events2.ImportEvent;

public final class FileImportStarted extends ImportEvent {
    public static final FileImportStarted INSTANCE = new FileImportStarted("File Import Started", 0);

    /**
     * Only "Started", without the file-import prefix.
     */
    public final String toString() {
        return "Started";
    }

    public final int hashCode() {
        return -725391134;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof FileImportStarted;
        }
        return true;
    }

    public FileImportStarted(String name, int kind) {
        super(name, kind);
    }
}
