package app.collection5

import app.collection.items.CollectionItemList
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailTestTag

/**
 * One grid section. isExpanded is fixed per instance; toggling goes through onToggleExpand.
 */
data class ProductGridSection(
    val title: String,
    val items: CollectionItemList,
    val isExpanded: Boolean,
    val onToggleExpand: () -> Unit,
    val labelTestTag: DeckDetailTestTag.Text,
    val countTestTag: DeckDetailTestTag.Text,
    val toggleTestTag: DeckDetailTestTag.Button,
)
