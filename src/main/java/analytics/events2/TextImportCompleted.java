/*
 * Analytics event for a finished text import; it passes "Text Import Completed" and kind 1 to
 * ImportEvent, yet isEnabled still returns false because ImportEvent treats kind 1 like 0.
 */
package analytics.events2;

import analytics.events2.ImportEvent;

public final class TextImportCompleted extends ImportEvent {
    public static final TextImportCompleted INSTANCE = new TextImportCompleted("Text Import Completed", 1);

    public final String toString() {
        return "Completed";
    }

    public final int hashCode() {
        return 1103845405;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof TextImportCompleted;
        }
        return true;
    }

    public TextImportCompleted(String name, int kind) {
        super(name, kind);
    }
}
