/*
 * Describes one collapsible product grid section: title, items, expanded state with its toggle
 * callback, and test tags for label, count and toggle.
 */
package app.collection5

import kotlinx.collections.immutable.ImmutableList
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailTestTag

data class ProductGridSection(
    val title: String,
    val items: ImmutableList<ProductItem>,
    val isExpanded: Boolean,
    val onToggleExpand: () -> Unit,
    val labelTestTag: DeckDetailTestTag.Text,
    val countTestTag: DeckDetailTestTag.Text,
    val toggleTestTag: DeckDetailTestTag.Button,
)
