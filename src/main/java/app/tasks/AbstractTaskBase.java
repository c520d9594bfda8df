/*
 * Abstract base with no members of its own; subclasses must implement HealthLogger.
 */
package app.tasks;

public abstract class AbstractTaskBase implements HealthLogger {
}
