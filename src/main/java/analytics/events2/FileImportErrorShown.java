/*
 * Analytics event for an error shown during file import; ImportEvent receives "File Import Error
 * Shown" and kind 0, so getName returns that name and isEnabled returns false.
 */
package analytics.events2;

import analytics.events2.ImportEvent;

public final class FileImportErrorShown extends ImportEvent {
    public static final FileImportErrorShown INSTANCE = new FileImportErrorShown("File Import Error Shown", 0);

    /**
     * This is the same text that TextImportErrorShown's toString returns.
     */
    public final String toString() {
        return "ErrorShown";
    }

    public final int hashCode() {
        return 1046132712;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof FileImportErrorShown;
        }
        return true;
    }

    public FileImportErrorShown(String name, int kind) {
        super(name, kind);
    }
}
