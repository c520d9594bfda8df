/*
 * Renders one row of a product list in Compose. It picks a product row for mode 0 and a bundle row
 * for any other mode, then one of three layouts by state.variant. For each row it wraps the five
 * incoming callbacks, together with the row's item, in remembered adapter objects and passes them
 * to ProductRow or BundleRow from ProductComposablesKt. The instance holds no mutable state:
 * items, state and key are read on every invoke. The caller must therefore keep index within items
 * and give key the type that each branch casts it to.
 */
package app.cache

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.collection5.ProductComposablesKt
import model.ListItemCompact
import model.ListItemMode
import model.ListVariantCompact
import model.ListVariantNone
import app.theme.Alignment
import ui.paging.PaginatedViewState
import app.util.CollectionUtils2
import app.runtime.CardListItem

/**
 * Built once with the whole item list and the shared callbacks, so one instance can render any row
 * by its index.
 */
class ProductListRenderer(
    private val items: List<Any>,
    private val state: RowState,
    private val onSelect: (Any?) -> Unit,
    private val onToggle: (Any?, Any?) -> Unit,
    private val onRemove: (Any?) -> Unit,
    private val onDetails: (Any?) -> Unit,
    private val key: Any,
    private val mode: Int
) {
    /**
     * Called by the list for each visible position; itemScope supplies the base modifier through
     * CardListItem.itemModifier.
     */
    @Composable
    operator fun invoke(itemScope: app.runtime.CardListItem, index: Int) {
        // With mode 0, every element is cast to ProductItem; with any other value, to BundleItem.
        // A mismatch throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                // Looked up by position with no bounds check, so an index outside items throws.
                val product = items[index] as ProductItem
                // Each branch calls remember at its own call sites, so when state.variant changes,
                // the new branch creates its remembered callbacks fresh rather than reusing those
                // of the old branch.
                when (state.variant) {
                    ListVariantNone -> {
                        // Remembered without keys, so the same ValidatorLambda constant is kept
                        // for the life of this call site.
                        val swipeMask = remember { ValidatorLambda.FOURTH }
                        // Keyed only on onSelect because this wrapper does not capture the
                        // product; passing a new onSelect rebuilds it.
                        val onClick = remember(onSelect) { ForwardingLambda(4, onSelect) }
                        // Keyed on both the callback and the product, so a row slot reused for
                        // another item does not keep a wrapper that holds the old product. Each
                        // branch passes its own integer to the same adapter classes.
                        val onDeleteMatching = remember(onToggle, product) { PageIndexCallback(onToggle, product, 1) }
                        val onCardClick = remember(onRemove, product) { ItemCallback(onRemove, product, 3) }
                        val onDeleteMatchingReversed = remember(onDetails, product) { ItemCallback(onDetails, product, 4) }
                        ProductComposablesKt.ProductRow(
                            product = product,
                            swipeMask = swipeMask,
                            onCardClick = onClick,
                            onUpdateCount = onDeleteMatching,
                            onViewDetails = onCardClick,
                            onRemoveProduct = onDeleteMatchingReversed,
                            modifier = CardListItem.itemModifier(itemScope),
                            variant = ListVariantNone,
                            isSmallGap = false
                        )
                    }
                    // Same wiring as the branch above, with a different set of constants, and the
                    // item modifier extended with Alignment.compactInset through c_2.A.
                    ListVariantCompact -> {
                        val swipeMask = remember { ValidatorLambda.SIXTH }
                        val onClick = remember(onSelect) { ForwardingLambda(5, onSelect) }
                        val onDeleteMatching = remember(onToggle, product) { PageIndexCallback(onToggle, product, 2) }
                        val onCardClick = remember(onRemove, product) { ItemCallback(onRemove, product, 5) }
                        val onDeleteMatchingReversed = remember(onDetails, product) { ItemCallback(onDetails, product, 0) }
                        ProductComposablesKt.ProductRow(
                            product = product,
                            swipeMask = swipeMask,
                            onCardClick = onClick,
                            onUpdateCount = onDeleteMatching,
                            onViewDetails = onCardClick,
                            onRemoveProduct = onDeleteMatchingReversed,
                            modifier = c_2.A(CardListItem.itemModifier(itemScope), Alignment.compactInset, 0.0f, 2),
                            variant = ListVariantCompact,
                            isSmallGap = false
                        )
                    }
                    else -> {
                        // Only ListItemCompact and ListItemMode are handled here; any other
                        // variant throws NoWhenBranchMatchedException before any remember call
                        // runs.
                        if (state.variant != ListItemCompact && state.variant != ListItemMode) {
                            throw NoWhenBranchMatchedException()
                        }
                        val swipeMask = remember { ValidatorLambda.FIFTH }
                        val onClick = remember(onSelect) { ForwardingLambda(3, onSelect) }
                        val onDeleteMatching = remember(onToggle, product) { PageIndexCallback(onToggle, product, 0) }
                        val onCardClick = remember(onRemove, product) { ItemCallback(onRemove, product, 1) }
                        val onDeleteMatchingReversed = remember(onDetails, product) { ItemCallback(onDetails, product, 2) }
                        // isSmallGap is false only for the row at CollectionUtils2.lastIndex of
                        // the PaginatedViewState items. If that call returns 4, index 4 gets false
                        // and indices 0 to 3 get true. The variant is passed on as read, so it is
                        // ListItemCompact or ListItemMode.
                        ProductComposablesKt.ProductRow(
                            product = product,
                            swipeMask = swipeMask,
                            onCardClick = onClick,
                            onUpdateCount = onDeleteMatching,
                            onViewDetails = onCardClick,
                            onRemoveProduct = onDeleteMatchingReversed,
                            modifier = CardListItem.itemModifier(itemScope),
                            variant = state.variant,
                            isSmallGap = index != CollectionUtils2.lastIndex((key as PaginatedViewState).items)
                        )
                    }
                }
            }
            else -> {
                // Bundle rows mirror the product branch, but use PageCallback and PageViewAdapter
                // in place of PageIndexCallback and ItemCallback, and other constants for
                // ValidatorLambda and ForwardingLambda.
                val product = items[index] as BundleItem
                when (state.variant) {
                    ListVariantNone -> {
                        val swipeMask = remember { ValidatorLambda.THIRD }
                        val onClick = remember(onSelect) { ForwardingLambda(1, onSelect) }
                        val onDeleteMatching = remember(onToggle, product) { PageCallback(onToggle, product, 1) }
                        val onCardClick = remember(onRemove, product) { PageViewAdapter(onRemove, product, 3) }
                        val onDeleteMatchingReversed = remember(onDetails, product) { PageViewAdapter(onDetails, product, 4) }
                        ProductComposablesKt.BundleRow(
                            product = product,
                            swipeMask = swipeMask,
                            onCardClick = onClick,
                            onUpdateCount = onDeleteMatching,
                            onViewDetails = onCardClick,
                            onRemoveProduct = onDeleteMatchingReversed,
                            modifier = CardListItem.itemModifier(itemScope),
                            variant = ListVariantNone,
                            isSmallGap = false
                        )
                    }
                    // Compact bundle layout, with the same compactInset modifier as the compact
                    // product row.
                    ListVariantCompact -> {
                        val swipeMask = remember { ValidatorLambda.SECOND }
                        val onClick = remember(onSelect) { ForwardingLambda(2, onSelect) }
                        val onDeleteMatching = remember(onToggle, product) { PageCallback(onToggle, product, 2) }
                        val onCardClick = remember(onRemove, product) { PageViewAdapter(onRemove, product, 5) }
                        val onDeleteMatchingReversed = remember(onDetails, product) { PageViewAdapter(onDetails, product, 0) }
                        ProductComposablesKt.BundleRow(
                            product = product,
                            swipeMask = swipeMask,
                            onCardClick = onClick,
                            onUpdateCount = onDeleteMatching,
                            onViewDetails = onCardClick,
                            onRemoveProduct = onDeleteMatchingReversed,
                            modifier = c_2.A(CardListItem.itemModifier(itemScope), Alignment.compactInset, 0.0f, 2),
                            variant = ListVariantCompact,
                            isSmallGap = false
                        )
                    }
                    else -> {
                        // Same guard as in the product branch: variants other than ListItemCompact
                        // and ListItemMode throw.
                        if (state.variant != ListItemCompact && state.variant != ListItemMode) {
                            throw NoWhenBranchMatchedException()
                        }
                        val swipeMask = remember { ValidatorLambda.FIRST }
                        val onClick = remember(onSelect) { ForwardingLambda(0, onSelect) }
                        val onDeleteMatching = remember(onToggle, product) { PageCallback(onToggle, product, 0) }
                        val onCardClick = remember(onRemove, product) { PageViewAdapter(onRemove, product, 1) }
                        val onDeleteMatchingReversed = remember(onDetails, product) { PageViewAdapter(onDetails, product, 2) }
                        // Here key is cast to EmptyState and then to LoadedState, so it must be
                        // both. The row at the last index of its items gets isSmallGap false.
                        ProductComposablesKt.BundleRow(
                            product = product,
                            swipeMask = swipeMask,
                            onCardClick = onClick,
                            onUpdateCount = onDeleteMatching,
                            onViewDetails = onCardClick,
                            onRemoveProduct = onDeleteMatchingReversed,
                            modifier = CardListItem.itemModifier(itemScope),
                            variant = state.variant,
                            isSmallGap = index != CollectionUtils2.lastIndex(((key as EmptyState) as LoadedState).items)
                        )
                    }
                }
            }
        }
    }
}
