/*
 * Singleton frequency option with id 3, value 84 and rank 2. Equality is by type for this final
 * class, so any two StrictFrequency objects are equal and share one constant hash.
 */
package app.settings2;

public final class StrictFrequency implements FrequencyOption {
    public static final StrictFrequency INSTANCE = new StrictFrequency();
    private static final int value = 84;
    private static final int rank = 2;

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof StrictFrequency;
    }

    @Override
    public final int getId() {
        return 3;
    }

    @Override
    public int hashCode() {
        return -1885033164;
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
        return "Strict";
    }
}
