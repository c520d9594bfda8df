/*
 * Singleton priority option with id 3, value 7 and rank 0. Equality is by type for this final
 * class, so every OftenPriority equals any other and shares one constant hash.
 */
package app.settings2;

public final class OftenPriority implements PriorityOption {
    public static final OftenPriority INSTANCE = new OftenPriority();
    private static final int value = 7;
    private static final int rank = 0;

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof OftenPriority;
    }

    @Override
    public final int getId() {
        return 3;
    }

    @Override
    public int hashCode() {
        return 2122318394;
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
        return "Often";
    }
}
