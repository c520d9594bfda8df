package app.scan;

/** Marker interface. */
public interface ScreenState extends com.arkivanov.decompose.ComponentContext {}
