/*
 * Draws a deck's detail screen from flows on the deck component: header, card lists, selection,
 * sort, view mode, quick-edit target, syncing flag and selection bar. Local state covers only the
 * search text and whether the search field, sort sheet or options sheet is open. Every data change
 * goes back as a component call, and the screen redraws from the next flow values. Cards are laid
 * out in rows of two in grid mode or one otherwise, each drawn by CardRow. The quick-edit dialog
 * shows whenever the quantity state holds a ProductQuantity.
 */
package com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.ui.compose.FabAction
import app.ui.compose.expandableFab
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.collection2.key
import app.collection3.CollectionProduct
import app.collection3.PreferredVariant
import app.collection5.DeckMultiSelectOptions
import app.collection5.ProductItemMode
import app.collection5.SortOptionsSheet
import app.collection5.createSortOptions
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.products.ViewModeSelector
import com.lannotec.lannotec.collection.products.ProductCardOrRow
import com.lannotec.lannotec.collection.products.QuantityButtons
import com.lannotec.lannotec.collection.products.selectableProduct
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
import deck.ProductQuantity
import deck.QuantityPicker
import deck.SortState
import deck.ViewModeState
import deck.SelectionBarState
import deck.Visible
import deck.toProductItem
import java.text.NumberFormat
import java.util.Locale
import model.BaseModel
import model.ListItemCompact
import model.ListVariantCompact
import model.ListVariantNone
import quickedit.QuickEditSheet
import quickedit.quickEditDialog

/**
 * The deck detail screen (DeckDetailRoute): the plain twin of DeckDetailS, showing the deck's title and
 * its card rows (name, price, quantity with - and +) with back and the add-cards menu (search, scan); a tap opens
 * a card's details, a long press starts selecting, then taps toggle and the bar removes the selection
 * (DeckCardToggler). The search (the toolbar's search button opens the field; its back closes it and
 * keeps the query), the sort sheet and the view mode act on the cards; a card's quick edit opens its
 * variant and quantity dialog. The toolbar's more button opens the multi-select sheet (select all, move or copy to
 * another deck, move to a board, share, remove). DeckDetailComposablesKt stays pending.
 */
object DeckDetailScreens {
    @Composable
    fun DeckDetailScreen(component: DeckSuspendBase, modifier: Modifier = Modifier) {
        // The passed DeckSuspendBase must also be a CollectionComponent; otherwise this cast
        // throws ClassCastException on first composition.
        val deck = component as CollectionComponent
        // Each flow is collected into Compose state, so any new emission recomposes the screen.
        val header by deck.stateOf(Header::class).collectAsState()
        val cards by deck.stateOf(CardList::class).collectAsState()
        val selection by deck.state.collectAsState()
        val sort by deck.stateOf(SortState::class).collectAsState()
        val viewMode by deck.stateOf(ViewModeState::class).collectAsState()
        // rememberSaveable keeps the search flag, query and options-sheet flag across recreation.
        // The sort-sheet flag uses plain remember and is lost then.
        var isSearchActive by rememberSaveable { mutableStateOf(false) }
        var searchQuery by rememberSaveable { mutableStateOf("") }
        var showSort by remember { mutableStateOf(false) }
        val quickEdit by deck.quantityState.collectAsState()
        val syncing by deck.syncing.collectAsState()
        val selectionBar by deck.stateOf(SelectionBarState::class).collectAsState()
        var isDeckOptionsVisible by rememberSaveable { mutableStateOf(false) }

        Box(modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                // Search mode replaces the title row with a back button and the text field.
                if (isSearchActive) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Closing only hides the field. searchQuery and the filter already sent to
                        // the component stay as they were, so cards remain filtered.
                        IconButton(onClick = { isSearchActive = false }, modifier = Modifier.testTag(DeckDetailTestTag.Button.Back)) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                        // Each edit stores the text locally and sends the full text to the
                        // component, which narrows the card lists.
                        OutlinedTextField(
                            value = searchQuery,
                            onValueChange = {
                                searchQuery = it
                                deck.onSearchQuery(it)
                            },
                            modifier = Modifier.weight(1f).padding(end = 16.dp).testTag(DeckDetailTestTag.Input.Search),
                            placeholder = { Text(stringResource(R.string.search_hint)) },
                            singleLine = true,
                        )
                    }
                } else Row(verticalAlignment = Alignment.CenterVertically) {
                    // This back belongs to the title row and leaves the screen through the
                    // component, unlike the search row's back.
                    IconButton(onClick = { deck.onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(header.name, Modifier.weight(1f))
                    IconButton(onClick = { isSearchActive = true }, modifier = Modifier.testTag(DeckDetailTestTag.Button.Search)) {
                        Icon(Icons.Default.Search, contentDescription = stringResource(R.string.search_hint))
                    }
                    // Opens the multi-select options sheet drawn further down.
                    IconButton(onClick = { isDeckOptionsVisible = true }, modifier = Modifier.testTag(DeckDetailTestTag.Button.Actions)) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                }
                // selected is null whenever the selection state is not a ListStateValue. That null
                // decides which of the two rows below is shown.
                val selected = (selection as? ListStateValue)?.selectedKeys
                if (selected == null) {
                    // Outside selection mode: the sort button and the view mode picker.
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        TextButton(onClick = { showSort = true }) { Text(stringResource(R.string.sort_content_description)) }
                        Spacer(Modifier.weight(1f))
                        ViewModeSelector(viewMode.viewMode, deck::onViewModeChanged)
                    }
                }
                // In selection mode: the picked count and a remove button, disabled while nothing
                // is picked.
                if (selected != null) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.multiple_select_selected_count, selected.size.toString()), Modifier.weight(1f))
                        TextButton(onClick = deck::onRemoveSelectedClick, enabled = selected.isNotEmpty()) {
                            Text(stringResource(R.string.remove_products_confirm))
                        }
                    }
                }
                // The mainboard comes first and the sideboard follows directly, with no separator
                // between them.
                val shown = cards.mainboard + cards.sideboard
                // A query that matches none of the cards shows the empty state.
                if (searchQuery.isNotEmpty() && shown.isEmpty()) {
                    // weight(1f) lets the empty message take the height the list would use.
                    Column(Modifier.weight(1f).fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.deck_no_results_for, searchQuery), Modifier.testTag(DeckDetailTestTag.Text.EmptyTitle))
                        Text(stringResource(R.string.deck_no_results_hint), Modifier.testTag(DeckDetailTestTag.Text.EmptyDescription))
                    }
                } else Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    // Grid (ListVariantNone) puts two cards in each row; the other modes one card a row.
                    shown.chunked(if (viewMode.viewMode == ListVariantNone) 2 else 1).forEach { line ->
                        Row(Modifier.fillMaxWidth()) {
                            for (card in line) {
                                // Every card in the lists must be a CollectionProduct, or this
                                // cast throws.
                                val product = card as CollectionProduct
                                // Keying by collection entry id keeps each card's composable state
                                // with its card when the list order changes.
                                key(product.collectionEntryId.value) {
                                    CardRow(product, viewMode.viewMode, selection, deck, Modifier.weight(1f))
                                }
                            }
                            // In grid mode a last row with one card gets an equal-weight spacer so
                            // the card keeps half the width. For example, 5 cards chunk into rows
                            // of 2, 2 and 1, and the third row gets the spacer.
                            if (line.size < 2 && viewMode.viewMode == ListVariantNone) Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
            // The spinner is centred over the content while the component reports syncing.
            if (syncing) CircularProgressIndicator(Modifier.align(Alignment.Center))
            // The add-cards menu (FabButtons): the search, and the scanner for this deck.
            if (selection == Idle) {
                // The add menu shows only while the selection is Idle. Its action list is
                // remembered without keys, so the first deck's method references stay in use.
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
            if (isDeckOptionsVisible) {
                // bar is null unless the selection bar is Visible. Multi-select mode then needs at
                // least one selected card, and the board options fall back to
                // BoardMoveOptions(false).
                val bar = selectionBar as? Visible
                // Only onCloseClick clears isDeckOptionsVisible here; the action callbacks go to
                // the component and leave the flag as it is.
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
        (quickEdit as? ProductQuantity)?.let { QuickEditDialog(it, deck) }
        // The sort options are built once from the deck's resources and remembered. showSort is
        // cleared only by the sheet's close callback.
        if (showSort) {
            SortOptionsSheet(remember { createSortOptions(deck.resources) }, sort.selected, deck::onSortChanged, onCloseClick = { showSort = false })
        }
    }

    /**
     * One card: name, set (not in the compact list), market price, quantity with - and +; a picked
     * quantity of 0 removes it. Grid and single-column cards (ListVariantNone, ListVariantCompact) are framed.
     */
    @Composable
    private fun CardRow(product: CollectionProduct, viewMode: BaseModel, selection: DeckSelection, deck: CollectionComponent, modifier: Modifier) {
        // The selection turns the card into an item whose mode drives the selected look. The
        // buttons send quantity plus delta, so a quantity of 1 with minus sends
        // QuantityPicker(key, 0).
        val item = product.toProductItem(selection)
        // The grid and compact list use framed cards; other modes use plain rows.
        val card = viewMode == ListVariantNone || viewMode == ListVariantCompact
        // Cards put the quantity and quick edit under the name; list rows beside it.
        ProductCardOrRow(
            card,
            modifier.selectableProduct(card, item.mode == ProductItemMode.SELECTED, { deck.onCardClick(item) }, { deck.onCardLongClick(item) }),
            details = {
                Text(product.name)
                if (viewMode != ListItemCompact) product.setName?.let { Text(it) }
                product.marketPrice?.let { Text(NumberFormat.getCurrencyInstance(Locale.US).format(it)) }
            },
            quickEdit = {
                if (selection == Idle) TextButton(onClick = { deck.onProductQuickEditClick(item) }) { Text(stringResource(R.string.quick_edit)) }
            },
            quickEditLast = true,
        ) { QuantityButtons(product.name, product.quantity, { delta -> deck.onCardQuantityChange(QuantityPicker(product.key, product.quantity + delta)) }) }
    }

    /**
     * Quick edit of a card (QuickEditSheet over the loaded ProductQuantity): its variant, condition and language (the loaded
     * choice at first) and its quantity (ProductNameUpdater); Save gives the card the best-fitting SKU at that quantity
     * (CardSyncWorker), then the dialog closes.
     */
    @Composable
    private fun QuickEditDialog(target: ProductQuantity, deck: CollectionComponent) {
        // Keyed on the product key, so opening another card resets the choice to its resolved
        // selection while edits to the same card survive recomposition.
        var selected by remember(target.productKey) { mutableStateOf(target.variants.resolveSelected()) }
        // Reset with the card as well. It is set by one callback and cleared once a quantity is
        // picked or the picking is cancelled.
        var picking by remember(target.productKey) { mutableStateOf(false) }
        // The callbacks are positional: select, quantity change, start picking, picked quantity,
        // cancel picking, save, then dismiss.
        QuickEditSheet(
            quickEditDialog(target.productKey, target.variants, selected, target.quantity, target.productName, null, picking),
            { selected = it }, deck::onQuickEditQuantityChanged, { picking = true },
            { deck.onQuickEditQuantityChanged(it); picking = false }, { picking = false },
            {
                // Saves the quantity held in the loaded target. Fields are null when no variant is
                // selected.
                deck.onProductPropertiesSelected(
                    target.productKey,
                    PreferredVariant(selected?.selectedVariant?.value, selected?.selectedCondition?.value, selected?.selectedLanguage?.value),
                    target.quantity,
                )
                // The dialog closes as soon as the save call returns.
                deck.onDismissQuickEdit()
            },
            deck::onDismissQuickEdit,
        )
    }
}
