/*
 * Analytics event for an error shown during text import; it passes "Text Import Error Shown" and
 * kind 1 to ImportEvent, so getName gives that name and isEnabled gives false.
 */
package analytics.events2;

import analytics.events2.ImportEvent;

public final class TextImportErrorShown extends ImportEvent {
    public static final TextImportErrorShown INSTANCE = new TextImportErrorShown("Text Import Error Shown", 1);

    /**
     * This is the same text that FileImportErrorShown's toString returns.
     */
    public final String toString() {
        return "ErrorShown";
    }

    public final int hashCode() {
        return 2025431127;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof TextImportErrorShown;
        }
        return true;
    }

    public TextImportErrorShown(String name, int kind) {
        super(name, kind);
    }
}
