/*
 * Subtype of PriorityLevel implemented by OftenPriority, StandardPriority and NeverPriority.
 */
package app.settings2;

public interface PriorityOption extends PriorityLevel {
}
