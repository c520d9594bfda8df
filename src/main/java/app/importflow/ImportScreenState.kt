/*
 * Holds the editable title, description and text list fields for an import, together with the
 * error-line text and the optional original error lines.
 */
package app.importflow

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

// Import state with title, description and text list
public data class ImportScreenState(
    override val screenTitle: String,
    override val titleState: ScreenState,
    override val descriptionState: ScreenState,
    override val textListState: ScreenState,
    override val errorLinesText: String,
    override val originalErrorLines: String?,
) : ImportState {
    /**
     * The output starts with Import rather than the class name, matching the short names that the
     * sibling states print.
     */
    override fun toString(): String =
        "Import(screenTitle=$screenTitle, titleState=$titleState, descriptionState=$descriptionState, " +
            "textListState=$textListState, errorLinesText=$errorLinesText, originalErrorLines=$originalErrorLines)"
}
