/*
 * Contract for a level with an id, a value and a rank; INSTANCE points at the shared
 * PriorityLevels holder.
 */
package app.settings2;

public interface PriorityLevel {
    int getId();
    int getValue();
    int getRank();

    PriorityLevels INSTANCE = PriorityLevels.INSTANCE;
}
