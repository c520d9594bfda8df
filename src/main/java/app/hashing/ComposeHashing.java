package app.hashing;

/**
 * One step of a data-class hash: adds the hash of the next long field, then scales by the multiplier.
 */
public final class ComposeHashing {
    private ComposeHashing() {
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
