/*
 * Gives the import screen two URI text field states and a file name.
 */
package app.collection.importer;

import androidx.compose.foundation.text.input.TextFieldState;

public interface ImportSource {
    TextFieldState getPrimaryUri();

    String getFileName();

    TextFieldState getFallbackUri();
}
