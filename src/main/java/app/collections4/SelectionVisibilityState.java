package app.collections4;

/**
 * Empty marker type; SelectionVisible is one implementation and carries a selected count.
 */
public interface SelectionVisibilityState {
}
