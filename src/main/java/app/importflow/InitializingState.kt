/*
 * Placeholder ImportState that carries only a screen title and reports every other field as null,
 * or as an empty error text.
 */
package app.importflow

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

// Initial placeholder state
public data class InitializingState(
    override val screenTitle: String,
) : ImportState {
    override val titleState: ScreenState? get() = null
    override val descriptionState: ScreenState? get() = null
    override val textListState: ScreenState? get() = null
    override val errorLinesText: String get() = ""
    override val originalErrorLines: String? get() = null

    // The other, always empty, states count as 0 in the hash
    override fun hashCode(): Int = screenTitle.hashCode() * 28629151

    /**
     * Lists every field, including the fixed empty ones, in the same order as ImportScreenState
     * prints them.
     */
    override fun toString(): String =
        "Initializing(screenTitle=$screenTitle, titleState=null, descriptionState=null, textListState=null, " +
            "errorLinesText=, originalErrorLines=null)"
}
