package app.scanner;

import app.components.ComponentContext;

/**
 * Marker type that adds nothing to ComponentContext.
 */
public interface ScanListContract extends ComponentContext {
}
