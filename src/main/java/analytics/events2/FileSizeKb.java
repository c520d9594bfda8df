/*
 * Analytics value keyed "file_size_kb" holding one int; NamedValue stores the value and the key,
 * while this class keeps the raw int for getValue, equals and hashCode.
 */
package analytics.events2;

import analytics.events2.NamedValue;
import support.ValueFormatter;

public final class FileSizeKb extends NamedValue {
    /**
     * Hides NamedValue's Object field of the same name; code in this class reads this int.
     */
    public final int value;

    public FileSizeKb(int value) {
        super(value, "file_size_kb");
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "FileSizeKb(value=", ")");
    }

    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FileSizeKb) {
                return value == ((FileSizeKb) obj).value;
            }
            return false;
        }
        return true;
    }
}
