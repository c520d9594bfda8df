package app.collections4;

/**
 * Marker interface for migration states. It declares no members.
 */
public interface MigrationState {
}
