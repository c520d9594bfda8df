package app.scan;

/** Marker interface. */
public interface UiEvent {}
