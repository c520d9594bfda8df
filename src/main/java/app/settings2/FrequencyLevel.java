/*
 * Contract for a level with an id, a value and a rank; INSTANCE points at the shared
 * FrequencyLevels holder.
 */
package app.settings2;

public interface FrequencyLevel {
    int getId();
    int getValue();
    int getRank();

    FrequencyLevels INSTANCE = FrequencyLevels.INSTANCE;
}
