/*
 * Singleton frequency option with id 1, value 72 and rank 0. The class is final and equality is by
 * type, so any two LowFrequency objects are equal and share one fixed hash code.
 */
package app.settings2;

public final class LowFrequency implements FrequencyOption {
    public static final LowFrequency INSTANCE = new LowFrequency();
    private static final int value = 72;
    private static final int rank = 0;

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof LowFrequency;
    }

    @Override
    public final int getId() {
        return 1;
    }

    @Override
    public int hashCode() {
        return 1672733897;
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
        return "Low";
    }
}
