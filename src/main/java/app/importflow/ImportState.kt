package app.importflow

import androidx.compose.foundation.text.input.TextFieldState

/**
 * State of the text-import screen: its title, the input fields and the error lines shown.
 */
interface ImportState {
    val screenTitle: String
    val titleState: TextFieldState?
    val descriptionState: TextFieldState?
    val textListState: TextFieldState?
    val errorLinesText: String
    val originalErrorLines: String?
}
