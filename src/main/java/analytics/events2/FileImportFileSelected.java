/*
 * Analytics event for a file chosen for import; it passes "File Import File Selected" and kind 0
 * to ImportEvent, whose getName then returns that name and whose isEnabled returns false.
 */
package analytics.events2;

import analytics.events2.ImportEvent;

public final class FileImportFileSelected extends ImportEvent {
    public static final FileImportFileSelected INSTANCE = new FileImportFileSelected("File Import File Selected", 0);

    public final String toString() {
        return "FileSelected";
    }

    public final int hashCode() {
        return -2080899978;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof FileImportFileSelected;
        }
        return true;
    }

    public FileImportFileSelected(String name, int kind) {
        super(name, kind);
    }
}
