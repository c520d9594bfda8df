/*
 * Import state bound to a CollectionId, in which only the text list is editable and the title and
 * description are fixed at null.
 */
package app.importflow

import app.collection3.CollectionId
import androidx.compose.foundation.text.input.TextFieldState as ScreenState

// Variant for importing into a specific collection
public data class ImportToCollectionState(
    val collectionId: CollectionId,
    override val screenTitle: String,
    override val textListState: ScreenState,
    override val errorLinesText: String,
    override val originalErrorLines: String?,
) : ImportState {
    override val titleState: ScreenState? get() = null
    override val descriptionState: ScreenState? get() = null

    // titleState and descriptionState are always null and count as 0 in the hash
    override fun hashCode(): Int {
        var result = collectionId.hashCode()
        result = result * 31 + screenTitle.hashCode()
        // Each skipped null field would be a ×31 step that adds 0, so the two of them fold into a
        // single multiplier of 31 × 31 × 31 = 29791.
        result = result * 29791 + textListState.hashCode()
        result = result * 31 + errorLinesText.hashCode()
        result = result * 31 + (originalErrorLines?.hashCode() ?: 0)
        return result
    }

    /**
     * The fixed null fields are printed explicitly, so the output keeps the same field list and
     * order as ImportScreenState.
     */
    override fun toString(): String =
        "ImportToCollection(collectionId=$collectionId, screenTitle=$screenTitle, titleState=null, " +
            "descriptionState=null, textListState=$textListState, errorLinesText=$errorLinesText, " +
            "originalErrorLines=$originalErrorLines)"
}
