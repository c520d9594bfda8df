package com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.collection2.key
import app.collection3.CollectionProduct
import app.collection5.DeckMultiSelectOptions
import app.collection5.ProductItemMode
import app.theme.AppColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import deck.BoardMoveOptions
import deck.CardList
import deck.CollectionComponent
import deck.DeckCard
import deck.DeckSelection
import deck.DeckSuspendBase
import deck.Header
import deck.Idle
import deck.ListStateValue
import deck.QuantityPicker
import deck.SelectionBarState
import deck.Visible
import deck.toProductItem
import java.text.NumberFormat
import java.util.Locale

/**
 * The deck detail screen (DeckDetailRoute): the plain twin of DeckDetailS, showing the deck's title and
 * its card rows (name, price, quantity with - and +) with back and the add-cards search; a tap opens
 * a card's details, a long press starts selecting, then taps toggle and the bar removes the selection
 * (DeckCardToggler). The toolbar's more button opens the multi-select sheet (select all, move or copy to
 * another deck, move to a board, share, remove). DeckDetailComposablesKt stays pending.
 */
object DeckDetailScreens {
    @Composable
    fun DeckDetailScreen(component: DeckSuspendBase, modifier: Modifier = Modifier) {
        val deck = component as CollectionComponent
        val header by deck.stateOf(Header::class).collectAsState()
        val cards by deck.stateOf(CardList::class).collectAsState()
        val selection by deck.state.collectAsState()
        val selectionBar by deck.stateOf(SelectionBarState::class).collectAsState()
        var isDeckOptionsVisible by rememberSaveable { mutableStateOf(false) }

        Box(modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { deck.onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(header.name, Modifier.weight(1f))
                    IconButton(onClick = { isDeckOptionsVisible = true }, modifier = Modifier.testTag(DeckDetailTestTag.Button.Actions)) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                }
                val selected = (selection as? ListStateValue)?.selectedKeys
                if (selected != null) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.multiple_select_selected_count, selected.size.toString()), Modifier.weight(1f))
                        TextButton(onClick = deck::onRemoveSelectedClick, enabled = selected.isNotEmpty()) {
                            Text(stringResource(R.string.remove_products_confirm))
                        }
                    }
                }
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    for (card in cards.mainboard + cards.sideboard) {
                        val product = card as CollectionProduct
                        key(product.collectionEntryId.value) {
                            CardRow(product, selection, deck)
                        }
                    }
                }
            }
            if (selection == Idle) {
                ExtendedFloatingActionButton(
                    onClick = deck::onAddCardsClick,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                ) { Text(stringResource(R.string.collection_products_fab_search)) }
            }
            if (isDeckOptionsVisible) {
                val bar = selectionBar as? Visible
                DeckMultiSelectOptions.MultiSelectSheet(
                    isMultiSelectMode = bar != null && bar.selectedCount > 0,
                    boardMoveOptions = bar?.boardMoveOptions ?: BoardMoveOptions(false),
                    mainboardLabel = stringResource(R.string.move_to_mainboard),
                    sideboardLabel = stringResource(R.string.move_to_sideboard),
                    onSelectAllClick = deck::onSelectAllClick,
                    onMoveToMainboardClick = { deck.onMoveToBoardClick(DeckCard.BoardLocation.MAINBOARD) },
                    onMoveToSideboardClick = { deck.onMoveToBoardClick(DeckCard.BoardLocation.SIDEBOARD) },
                    onMoveToOtherDeckClick = deck::onMoveClick,
                    onCopyToOtherDeckClick = deck::onCopyToOtherDeckClick,
                    onShareLinksClick = deck::onShareClick,
                    onRemoveClick = deck::onRemoveSelectedClick,
                    onCloseClick = { isDeckOptionsVisible = false },
                )
            }
        }
    }

    /** One card: name, market price, quantity with - and +; a picked quantity of 0 removes it. */
    @Composable
    private fun CardRow(product: CollectionProduct, selection: DeckSelection, deck: CollectionComponent) {
        val item = product.toProductItem(selection)
        val colors = AppColors.tokens.current
        Row(
            Modifier.fillMaxWidth()
                .background(if (item.mode == ProductItemMode.SELECTED) colors.colorBgSecondary else colors.colorBgPrimary)
                .combinedClickable(onClick = { deck.onCardClick(item) }, onLongClick = { deck.onCardLongClick(item) })
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(product.name)
                product.marketPrice?.let { Text(NumberFormat.getCurrencyInstance(Locale.US).format(it)) }
            }
            val decrease = stringResource(R.string.btn_qty_decrease_desc, product.name)
            val increase = stringResource(R.string.btn_qty_increase_desc, product.name)
            TextButton(
                onClick = { deck.onCardQuantityChange(QuantityPicker(product.key, product.quantity - 1)) },
                modifier = Modifier.semantics { contentDescription = decrease },
            ) { Text("-") }
            Text("${product.quantity}")
            TextButton(
                onClick = { deck.onCardQuantityChange(QuantityPicker(product.key, product.quantity + 1)) },
                modifier = Modifier.semantics { contentDescription = increase },
            ) { Text("+") }
        }
    }
}
