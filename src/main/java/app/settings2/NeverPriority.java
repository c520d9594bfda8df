/*
 * Singleton priority option with id 1, value 0 and rank 2. Equality is by type for this final
 * class, so every NeverPriority equals any other and returns the same constant hash.
 */
package app.settings2;

public final class NeverPriority implements PriorityOption {
    public static final NeverPriority INSTANCE = new NeverPriority();
    private static final int value = 0;
    private static final int rank = 2;

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof NeverPriority;
    }

    @Override
    public final int getId() {
        return 1;
    }

    @Override
    public int hashCode() {
        return 2121367008;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final int getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return "Never";
    }
}
