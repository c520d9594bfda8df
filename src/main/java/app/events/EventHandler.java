package app.events;

/**
 * Single-method callback that receives a LogMessage through handle.
 */
public interface EventHandler {
    void handle(LogMessage message);
}
