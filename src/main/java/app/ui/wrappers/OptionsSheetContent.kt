/*
 * Two holders that take their callbacks and flags in the constructor and pass them on when Content
 * is composed. OptionsSheetContent forwards to CollectionItemOptionsSheet, and
 * OptionsMenuSheetContent forwards to CollectionItemOptionsList. Values are fixed per instance, so
 * a changed flag or callback needs a new instance.
 */
package app.ui.wrappers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.collection5.ArchiveItem
import app.collection5.CollectionId
import app.collection5.CollectionItemOptionsList
import app.collection5.CollectionItemOptionsSheet
import app.collection5.ProductId

class OptionsSheetContent(
    private val products: CollectionId,
    private val isEditing: Boolean,
    private val deleteItem: (ArchiveItem) -> Unit,
    private val onDismiss: () -> Unit,
    private val onInfoAction: (ArchiveItem) -> Unit,
    private val saveItem: (ArchiveItem) -> Unit,
    private val deleteItemsByGroup: (ProductId) -> Unit,
) {

    @Composable
    fun Content(scope: ColumnScope) {
        // Arguments are passed by position. deleteItem, onInfoAction and saveItem share the same
        // function type, so their order must match the callee's parameters, because the compiler
        // would not catch a swap.
        CollectionItemOptionsSheet(
            products,
            isEditing,
            deleteItem,
            onDismiss,
            onInfoAction,
            saveItem,
            deleteItemsByGroup,
        )
    }
}

class OptionsMenuSheetContent(
    private val isOpen: Boolean,
    private val onSelectGameAndCardOptionsClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val onScannerSettingsClick: () -> Unit,
    private val onClearAllScansClick: () -> Unit,
    private val onCloseClick: () -> Unit,
) {

    @Composable
    fun Content(scope: ColumnScope) {
        // Passed by position like above. Six of these arguments are plain () -> Unit callbacks, so
        // reordering them would compile but wire the wrong actions.
        CollectionItemOptionsList(
            isOpen,
            onSelectGameAndCardOptionsClick,
            onShareClick,
            onHelpClick,
            onScannerSettingsClick,
            onClearAllScansClick,
            onCloseClick,
        )
    }
}
