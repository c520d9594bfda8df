/*
 * Singleton priority option with id 2, value 3 and rank 1. Equality is by type for this final
 * class, so any two StandardPriority objects are equal and share a fixed hash.
 */
package app.settings2;

public final class StandardPriority implements PriorityOption {
    public static final StandardPriority INSTANCE = new StandardPriority();
    private static final int value = 3;
    private static final int rank = 1;

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof StandardPriority;
    }

    @Override
    public final int getId() {
        return 2;
    }

    @Override
    public int hashCode() {
        return 1454291689;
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
        return "Standard";
    }
}
