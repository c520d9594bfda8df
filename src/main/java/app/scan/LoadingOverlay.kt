/*
 * Builds the scan-type product row inside a box: the captured callbacks are wrapped in remembered
 * adapters and handed, together with the product and its price, to defaultContent with edit mode
 * always off.
 */
package app.scan

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.collection5.ProductItem
import app.collection5.defaultContent
import app.common.IndexedCallback
import app.ui.productitem.ItemType
import app.onboarding.ListState

/**
 * Content of the scan screen's loading overlay box: shows [product] as a scan row.
 */
class LoadingOverlay(
    private val kind: String,
    private val product: ProductItem,
    private val onOpen: (Any?) -> Unit,
    private val onEdit: (Any?) -> Unit,
    private val itemKey: (Any?) -> Unit,
    private val displayPrice: ListState,
    private val onToggleLock: () -> Unit,
    private val onToggleFavorite: (Any?) -> Unit,
    private val cancelKey: () -> Unit,
) {
    /**
     * Each adapter is remembered and keyed on the callback it wraps, so recomposition reuses it
     * until that callback instance changes.
     */
    @Composable
    fun BoxScope.Content() {
        val type = ItemType.SCAN
        // Rebuilt only when kind changes, so the semantics modifier below stays stable across
        // recompositions with the same kind.
        val semanticsBlock = remember(kind) { SemanticsBlock(kind, 0) }
        val modifier = Modifier.semantics(mergeDescendants = false, properties = semanticsBlock)
        // itemKey is wrapped twice, with tags 0 and 1, so one callback feeds two separate slots of
        // defaultContent.
        val itemKeyPrimary = remember(itemKey) { CallbackAdapter(0, itemKey) }
        val itemKeySecondary = remember(itemKey) { CallbackAdapter(1, itemKey) }
        // These have no keys, so each is created once and kept for as long as this composition
        // lives.
        val fixedAction2 = remember { IndexedCallback(2) }
        val fixedAction3 = remember { IndexedCallback(3) }
        val toggleLockAction = remember(onToggleLock) { ActionAdapter(0, onToggleLock) }
        val cancelAction = remember(cancelKey) { ActionAdapter(1, cancelKey) }

        // Arguments are positional, and several adapters share a type, so swapping two of them
        // would still compile.
        defaultContent(
            product,
            type,
            onOpen,
            onEdit,
            itemKeyPrimary,
            itemKeySecondary,
            fixedAction2,
            modifier,
            displayPrice,
            fixedAction3,
            toggleLockAction,
            onToggleFavorite,
            cancelAction,
            isEditMode = false,
        )
    }
}
