package app.collection.importer;

import app.screen.ScreenState;

/**
 * Gives the file name and a primary and a fallback URI state.
 */
public interface ImportSource {
    ScreenState getPrimaryUri();

    String getFileName();

    ScreenState getFallbackUri();
}
