/*
 * Analytics property keyed "scan_candidate_count" holding an int; it is the only int count here
 * that passes 13 to Property, the others passing 2 or 5, along with the value and the key.
 */
package analytics.events2;

import analytics.events2.Property;
import support.ValueFormatter;

public final class ScanCandidateCount extends Property {
    public final int value;

    @Override
    public final Object getValue() {
        return value;
    }

    public final String toString() {
        return ValueFormatter.concat(value, "ScanCandidateCount(value=", ")");
    }

    /**
     * Integer.hashCode returns the int itself, so 9 hashes to 9.
     */
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ScanCandidateCount) {
                return value == ((ScanCandidateCount) obj).value;
            }
            return false;
        }
        return true;
    }

    public ScanCandidateCount(int value) {
        super(13, value, "scan_candidate_count");
        this.value = value;
    }
}
