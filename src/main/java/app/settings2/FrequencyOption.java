/*
 * Subtype of FrequencyLevel implemented by LowFrequency, StandardFrequency and StrictFrequency.
 */
package app.settings2;

public interface FrequencyOption extends FrequencyLevel {
}
