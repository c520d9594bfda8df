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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.ui.compose.FabAction
import app.ui.compose.expandableFab
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.collection2.key
import app.collection3.CollectionProduct
import app.collection5.ProductItemMode
import app.theme.AppColors
import com.lannotec.lannotec.R
import deck.CardList
import deck.CollectionComponent
import deck.DeckSelection
import deck.DeckSuspendBase
import deck.Header
import deck.Idle
import deck.ListStateValue
import deck.QuantityPicker
import deck.toProductItem
import java.text.NumberFormat
import java.util.Locale

/**
 * The deck detail screen (DeckDetailRoute): the plain twin of DeckDetailS, showing the deck's title and
 * its card rows (name, price, quantity with - and +) with back and the add-cards menu (search, scan); a tap opens
 * a card's details, a long press starts selecting, then taps toggle and the bar removes the selection
 * (DeckCardToggler). DeckDetailComposablesKt stays pending.
 */
object DeckDetailScreens {
    @Composable
    fun DeckDetailScreen(component: DeckSuspendBase, modifier: Modifier = Modifier) {
        val deck = component as CollectionComponent
        val header by deck.stateOf(Header::class).collectAsState()
        val cards by deck.stateOf(CardList::class).collectAsState()
        val selection by deck.state.collectAsState()

        Box(modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { deck.onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(header.name)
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
            // The add-cards menu (FabButtons): the search, and the scanner for this deck.
            if (selection == Idle) {
                expandableFab(
                    remember {
                        persistentListOf(
                            FabAction(R.string.collection_products_fab_search, deck::onAddCardsClick, DeckDetailTestTag.Button.FabManualEntry),
                            FabAction(R.string.collection_products_fab_scan, deck::onAddCardsScan, DeckDetailTestTag.Button.FabScan),
                        )
                    },
                    Modifier.align(Alignment.BottomEnd),
                    title = stringResource(R.string.fab_expand_description),
                    subtitle = stringResource(R.string.fab_collapse_description),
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
