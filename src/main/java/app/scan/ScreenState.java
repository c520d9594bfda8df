package app.scan;

/** Marker interface. */
public interface ScreenState extends component.ComponentContext {}
