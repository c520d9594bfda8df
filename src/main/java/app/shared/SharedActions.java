package app.shared;

/** Marks a component whose actions the shared screens (scan, scan list) call; it adds no members. */
public interface SharedActions {
}
