/*
 * A stateless Request2 value with a shared INSTANCE. Any Skipped object equals any other, and all
 * of them share a constant hash.
 */
package app.migration2;

public final class Skipped extends Request2 {
    public static final Skipped INSTANCE = new Skipped();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Skipped)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 944796468;
    }

    public final String toString() {
        return "Skipped";
    }
}
