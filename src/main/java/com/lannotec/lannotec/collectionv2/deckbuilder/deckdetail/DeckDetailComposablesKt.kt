/*
 * Builds the deck detail screen in Jetpack Compose. DeckDetailS subscribes to the component's
 * state streams and passes them, with the component's handlers, to DeckDetailBody. DeckDetailBody
 * keeps the screen's local UI state: whether search is open, the query, whether deck options are
 * shown and which sheet is open. It then lays out the toolbar or search bar, the header, the card
 * sections and the add-cards menu. The shared LazyListState's scroll position decides whether the
 * deck name shows in the header or in the toolbar. User actions flow up as callbacks to the
 * component, and DeckDetailState renders whichever bottom sheet DeckDetailBody picked.
 */
package com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.collection.ProductQuantityAction
import com.lannotec.lannotec.collection.ProductsViewMode
import com.lannotec.lannotec.collection.source.PreferredProductVariant
import com.lannotec.lannotec.collection.source.ProductKey
import com.lannotec.lannotec.core.model.domain.ItemSort
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.ui.component.ProductItem
import components.FabMenuItem
import components.FloatingActionMenu
import app.ui.compose.TestTaggedColumn as LoadingContent
import deckcomponents.DeckCardList
import deckcomponents.DeckOptionsSheet
import deckcomponents.DeckSectionData
import deckcomponents.ProductPropertiesSheet
import deckcomponents.QuantityPickerSheet
import deckcomponents.SelectionActionsSheet
import deckstate.DeckDetailComponent
import deckstate.DeckDetailDialog
import deckstate.DeckFilterState
import deckstate.DeckHeaderState
import deckstate.DeckLoadingState
import deckstate.DeckOptionsDialog
import deckstate.DetailContent
import deckstate.ProductPropertiesState
import deckstate.PropertiesDialog
import deckstate.QuantityDialog
import deckstate.QuickEditState
import deckstate.SelectionActionsDialog
import deckstate.SelectionModeActive
import deckstate.SelectionModeState
import app.theme.Dimens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import symbols.HeaderSymbolIcon
import symbols.HeaderSymbolText
import app.theme.AppColors
import app.theme.LocalAppColors
import typography.AppHeadlineStyles
import ui.typography.AppTextStyles

/**
 * Bottom Deck Sections (Mainboard/Sideboard)
 */
@Composable
fun DeckSections(
    mainboardCards: ImmutableList<ProductItem>,
    sideboardCards: ImmutableList<ProductItem>,
    viewMode: ProductsViewMode,
    listState: LazyListState,
    onSelectMultipleClick: () -> Unit,
    onViewModeChanged: (ProductsViewMode) -> Unit,
    onProductClick: (ProductItem) -> Unit,
    onProductQuickEditClick: (ProductItem) -> Unit,
    onProductQuantityAction: (ProductQuantityAction) -> Unit,
    onProductMoreClick: (ProductItem) -> Unit,
    onSelectMultipleInitiated: (ProductKey) -> Unit,
    onSortChanged: (ItemSort) -> Unit
) {
    // Both boards start expanded, and rememberSaveable keeps each flag across configuration
    // changes and saved-state restoration, so the collapsed state survives rotation.
    var mainboardExpanded by rememberSaveable { mutableStateOf(true) }
    var sideboardExpanded by rememberSaveable { mutableStateOf(true) }
    // These lambdas write through the delegated state objects rather than capturing a value, so a
    // copy kept inside the remembered list below still flips the live flag.
    val onMainboardToggle = { mainboardExpanded = !mainboardExpanded }
    val onSideboardToggle = { sideboardExpanded = !sideboardExpanded }
    // Titles are resolved here, in composable scope, because stringResource is composable and
    // cannot be called inside remember's calculation block.
    val mainboardTitle = stringResource(2131755312)
    val sideboardTitle = stringResource(2131755323)

    // The list is rebuilt only when a board's cards or an expanded flag change. A toggle therefore
    // changes a key, which yields fresh DeckSectionData with the new isExpanded. The titles are
    // not keys, so a title change alone does not rebuild the list.
    val sections = remember(mainboardCards, sideboardCards, mainboardExpanded, sideboardExpanded) {
        persistentListOf(
            DeckSectionData(
                title = mainboardTitle,
                cards = mainboardCards,
                isExpanded = mainboardExpanded,
                onToggle = onMainboardToggle,
                headerTestTag = DeckDetailTestTag.Text.MainboardLabel,
                emptyTextTestTag = DeckDetailTestTag.Text.MainboardCount,
                expandButtonTestTag = DeckDetailTestTag.Button.MainboardToggle
            ),
            DeckSectionData(
                title = sideboardTitle,
                cards = sideboardCards,
                isExpanded = sideboardExpanded,
                onToggle = onSideboardToggle,
                headerTestTag = DeckDetailTestTag.Text.SideboardLabel,
                emptyTextTestTag = DeckDetailTestTag.Text.SideboardCount,
                expandButtonTestTag = DeckDetailTestTag.Button.SideboardToggle
            )
        )
    }

    // The list is recreated whenever the view mode changes
    key(viewMode) {
        // The same LazyListState is passed through, so DeckDetailBody's header logic tracks this
        // list's scroll. Sort changes are forwarded through a wrapping lambda rather than passed
        // as the reference.
        DeckCardList(
            sections,
            viewMode,
            listState,
            onProductClick,
            onProductQuickEditClick,
            onProductQuantityAction,
            onProductMoreClick,
            onSelectMultipleInitiated,
            Modifier.fillMaxSize(),
            null,
            true,
            onSelectMultipleClick,
            onViewModeChanged,
            { onSortChanged(it) }
        )
    }
}

/**
 * Deck sections, or an empty state when a search finds no cards
 */
@Composable
fun DeckContent(
    content: DetailContent,
    searchQuery: String,
    viewMode: ProductsViewMode,
    listState: LazyListState,
    onSelectMultipleClick: () -> Unit,
    onViewModeChanged: (ProductsViewMode) -> Unit,
    onProductClick: (ProductItem) -> Unit,
    onProductQuickEditClick: (ProductItem) -> Unit,
    onProductQuantityAction: (ProductQuantityAction) -> Unit,
    onProductMoreClick: (ProductItem) -> Unit,
    onSelectMultipleInitiated: (ProductKey) -> Unit,
    onSortChanged: (ItemSort) -> Unit
) {
    // The divider always sits above the content, whether the sections or the empty state follow.
    Column(modifier = Modifier.fillMaxSize()) {
        HorizontalDivider(
            modifier = Modifier.padding(top = Dimens.spaceSmall),
            color = LocalAppColors.current.divider
        )
        // The empty state is shown only when a query is active and both boards come back empty.
        // For example, query "bolt" with 0 mainboard and 0 sideboard cards shows
        // EmptyState("bolt"). With an empty query, an empty deck still renders both sections.
        if (searchQuery.isNotEmpty() && content.mainboard.isEmpty() && content.sideboard.isEmpty()) {
            EmptyState(searchQuery)
        } else {
            DeckSections(
                mainboardCards = content.mainboard,
                sideboardCards = content.sideboard,
                viewMode = viewMode,
                listState = listState,
                onSelectMultipleClick = onSelectMultipleClick,
                onViewModeChanged = onViewModeChanged,
                onProductClick = onProductClick,
                onProductQuickEditClick = onProductQuickEditClick,
                onProductQuantityAction = onProductQuantityAction,
                onProductMoreClick = onProductMoreClick,
                onSelectMultipleInitiated = onSelectMultipleInitiated,
                onSortChanged = onSortChanged
            )
        }
    }
}

/**
 * Bottom sheet for the current deck detail dialog
 */
@Composable
fun DeckDetailState(
    dialog: DeckDetailDialog,
    onVariantSelected: (PreferredProductVariant) -> Unit,
    onQuantitySelected: (QuantityDialog, Int) -> Unit,
    onMoveClick: () -> Unit,
    onCopyToOtherDeckClick: () -> Unit,
    onMoveToBoardClick: (DeckCard.BoardLocation) -> Unit,
    onRemoveClick: () -> Unit,
    onShareClick: () -> Unit,
    onDeckOptionsConfirm: () -> Unit,
    onSelectAllClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Picks the sheet from the dialog's type. Each branch wires its own callbacks, and onDismiss
    // is handed to every sheet.
    when (dialog) {
        is PropertiesDialog -> {
            val properties = dialog.properties
            // Picking a variant reports it first and then dismisses. That second call also runs
            // DeckDetailBody's dismissal, which closes the sheet and ends quick edit, so each
            // selection closes the sheet.
            ProductPropertiesSheet(
                properties.items,
                properties.selected,
                { variant ->
                    onVariantSelected(variant)
                    onDismiss()
                },
                onDismiss,
                null
            )
        }

        is QuantityDialog -> {
            // The dialog itself is passed back with the chosen quantity, so the receiver knows
            // which quantity dialog produced it.
            QuantityPickerSheet(
                dialog.quantity,
                { quantity -> onQuantitySelected(dialog, quantity) },
                onDismiss,
                null
            )
        }

        is SelectionActionsDialog -> {
            // A count of 0 gives hasSelection false, and the sheet receives that flag alongside
            // the selection itself.
            val hasSelection = dialog.selectedCount > 0
            val mainboardLabel = stringResource(2131755314)
            val sideboardLabel = stringResource(2131755316)
            SelectionActionsSheet(
                hasSelection,
                dialog.selection,
                mainboardLabel,
                sideboardLabel,
                onMoveClick,
                { onMoveToBoardClick(DeckCard.BoardLocation.MAINBOARD) },
                { onMoveToBoardClick(DeckCard.BoardLocation.SIDEBOARD) },
                onCopyToOtherDeckClick,
                onSelectAllClick,
                onRemoveClick,
                onShareClick,
                onDismiss,
                null
            )
        }

        // DeckOptionsDialog is matched as a value, not with is, so it is a single object.
        // Confirming it calls onDeckOptionsConfirm, which DeckDetailBody wires to the
        // select-multiple handler.
        DeckOptionsDialog -> {
            DeckOptionsSheet(onDismiss, {}, {}, null, {}, {}, onDeckOptionsConfirm)
        }
    }
}

/**
 * Floating action menu for adding cards
 */
@Composable
fun FabButtons(
    onManualEntry: () -> Unit,
    onScan: () -> Unit,
    modifier: Modifier,
) {
    // The menu list is created once when this composable enters composition, since remember has no
    // keys. The two items share FloatingActionMenu's layout, each with its own title, icon,
    // handler and test tag.
    val fabActions = remember {
        persistentListOf(
            FabMenuItem(
                title = 2131755114,
                icon = 2131165362,
                onClick = onManualEntry,
                testTag = DeckDetailTestTag.Button.FabManualEntry,
            ),
            FabMenuItem(
                title = 2131755113,
                icon = 2131165360,
                onClick = onScan,
                testTag = DeckDetailTestTag.Button.FabScan,
            )
        )
    }

    // The caller supplies the modifier. DeckDetailBody uses it to pin the menu to the bottom-end
    // corner of its Box.
    FloatingActionMenu(fabActions, modifier)
}

/**
 * Deck Detail Screen
 */
@Composable
fun DeckDetailS(
    component: DeckDetailComponent,
    modifier: Modifier = Modifier
) {
    // Each observe call selects one state type from the component, and subscribeAsState turns it
    // into Compose state. Only the screen parts that read a changed value recompose when a stream
    // emits.
    val header by component.observe(DeckHeaderState::class).subscribeAsState()
    val deckState by component.observe(DetailContent::class).subscribeAsState()
    val loadingState by component.observe(DeckLoadingState::class).subscribeAsState()
    val content by component.observe(ProductPropertiesState::class).subscribeAsState()
    val filterState by component.observe(DeckFilterState::class).subscribeAsState()
    val quickEditState by component.observe(QuickEditState::class).subscribeAsState()
    val selectionState by component.observe(SelectionModeState::class).subscribeAsState()

    // DeckDetailBody takes plain state values and lambdas, so it can be shown with any state
    // values and handlers, without a component. Here every handler is a bound reference to the
    // component's method.
    DeckDetailBody(
        header = header,
        state = deckState,
        loading = loadingState,
        content = content,
        filterState = filterState,
        quickEditState = quickEditState,
        selectionState = selectionState,
        onBack = component::goBack,
        onAddCardsScan = component::onAddCardsScan,
        onAddCardsManualEntry = component::onAddCardsManualEntry,
        onSearchQuery = component::onSearchQuery,
        onSortChanged = component::onSortChanged,
        onViewModeChanged = component::onViewModeChanged,
        onProductClick = component::onProductClick,
        onProductQuickEditClick = component::onProductQuickEditClick,
        onProductQuantityClick = component::onProductQuantityClick,
        onProductQuantityAction = component::onProductQuantityAction,
        onProductMoreClick = component::onProductMoreClick,
        onProductPropertiesSelected = component::onProductPropertiesSelected,
        onDismissQuickEdit = component::onDismissQuickEdit,
        onQuickEditQuantityChanged = component::onQuickEditQuantityChanged,
        onSelectMultipleClick = component::onSelectMultipleClick,
        onSelectMultipleInitiated = component::onSelectMultipleInitiated,
        onCloseSelectMultipleModeClick = component::onCloseSelectMultipleModeClick,
        onSelectAllClick = component::onSelectAllClick,
        onMoveClick = component::onMoveClick,
        onCopyToOtherDeckClick = component::onCopyToOtherDeckClick,
        onMoveToBoardClick = component::onMoveToBoardClick,
        onRemoveClick = component::onRemoveClick,
        onShareClick = component::onShareClick,
        modifier = modifier
    )
}

/**
 * Deck Detail Body
 */
@Composable
fun DeckDetailBody(
    header: DeckHeaderState,
    state: DetailContent,
    loading: DeckLoadingState,
    content: ProductPropertiesState,
    filterState: DeckFilterState,
    quickEditState: QuickEditState,
    selectionState: SelectionModeState,
    onBack: () -> Unit,
    onAddCardsScan: () -> Unit,
    onAddCardsManualEntry: () -> Unit,
    onSearchQuery: (String) -> Unit,
    onSortChanged: (ItemSort) -> Unit,
    onViewModeChanged: (ProductsViewMode) -> Unit,
    onProductClick: (ProductItem) -> Unit,
    onProductQuickEditClick: (ProductItem) -> Unit,
    onProductQuantityClick: (ProductItem) -> Unit,
    onProductQuantityAction: (ProductQuantityAction) -> Unit,
    onProductMoreClick: (ProductItem) -> Unit,
    onProductPropertiesSelected: (ProductKey, PreferredProductVariant, Int) -> Unit,
    onDismissQuickEdit: () -> Unit,
    onQuickEditQuantityChanged: (Int) -> Unit,
    onSelectMultipleClick: () -> Unit,
    onSelectMultipleInitiated: (ProductKey) -> Unit,
    onCloseSelectMultipleModeClick: () -> Unit,
    onSelectAllClick: () -> Unit,
    onMoveClick: () -> Unit,
    onCopyToOtherDeckClick: () -> Unit,
    onMoveToBoardClick: (DeckCard.BoardLocation) -> Unit,
    onRemoveClick: () -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Search visibility and the query text are saveable, so an open search and its text are
    // restored after configuration changes.
    var isSearchActive by rememberSaveable { mutableStateOf(false) }
    // The local copy feeds the text field and the empty-state check. Each edit is also sent to the
    // component through onSearchQuery. Hiding the search bar leaves this value unchanged, and it
    // keeps being passed to DeckContent.
    var searchQuery by rememberSaveable { mutableStateOf("") }
    var isDeckOptionsVisible by rememberSaveable { mutableStateOf(false) }
    // Uses plain remember, not rememberSaveable, so an open properties sheet is not restored after
    // recreation. In this function it is only ever set to a PropertiesDialog or cleared to null.
    var dialog by remember { mutableStateOf<DeckDetailDialog?>(null) }

    // Back leaves select-multiple mode first
    BackHandler(enabled = selectionState is SelectionModeActive) { onCloseSelectMultipleModeClick() }

    // Created here and passed down to DeckCardList, so this scope can read the scroll position.
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change. It is true while the first item is at index 0. Scrolling so item 3 is first
    // makes it false: the header hides the name and gains a shadow, and the toolbar shows the
    // title.
    val isHeaderExpanded by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    // The loading flag and test tag go to the aliased column wrapper. The full-size background
    // modifier is applied on top of the caller's modifier.
    LoadingContent(
        loading.isLoading,
        DeckDetailTestTag.Loading,
        modifier.fillMaxSize().background(LocalAppColors.current.background)
    ) {
        // Children later in this Box draw above earlier ones. The action menu and the sheet are
        // declared after the column, so they sit over the card list.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The search bar fully replaces the toolbar while search is open. Its back arrow
                // only hides the bar and does not call the screen's onBack.
                if (isSearchActive) {
                    // Each keystroke updates the local query before notifying the component, so
                    // the field and the empty-state check use the new text in the same frame.
                    SearchBarRow(
                        searchQuery = searchQuery,
                        onSearchChange = { query ->
                            searchQuery = query
                            onSearchQuery(query)
                        },
                        onBack = { isSearchActive = false }
                    )
                } else {
                    // The toolbar's title is hidden while the header is expanded, because the
                    // header then shows the name itself. The overflow action only sets the local
                    // deck-options flag.
                    DeckToolbar(
                        header = header,
                        isTitleHidden = isHeaderExpanded,
                        onBack = onBack,
                        onSearchClick = { isSearchActive = true },
                        onActionsClick = { isDeckOptionsVisible = true }
                    )
                }

                // showName and isElevated are inverses of each other: a scrolled list collapses
                // the name and adds elevation.
                DeckDetailHeader(
                    header = header,
                    showName = isHeaderExpanded,
                    isElevated = !isHeaderExpanded
                )

                // On quick edit, the sheet is opened and then the component is told. The open sheet
                // is built from the latest ProductPropertiesState, so it follows later emissions of
                // the properties state.
                DeckContent(
                    content = state,
                    searchQuery = searchQuery,
                    viewMode = filterState.viewMode,
                    listState = listState,
                    onSelectMultipleClick = onSelectMultipleClick,
                    onViewModeChanged = onViewModeChanged,
                    onProductClick = onProductClick,
                    onProductQuickEditClick = { product ->
                        dialog = PropertiesDialog(content)
                        onProductQuickEditClick(product)
                    },
                    onProductQuantityAction = onProductQuantityAction,
                    onProductMoreClick = onProductMoreClick,
                    onSelectMultipleInitiated = onSelectMultipleInitiated,
                    onSortChanged = onSortChanged
                )
            }

            // Both add-card actions go straight to the component. No local state changes here.
            FabButtons(
                onManualEntry = onAddCardsManualEntry,
                onScan = onAddCardsScan,
                modifier = Modifier.align(Alignment.BottomEnd)
            )

            // When the stored dialog is a properties dialog, it is rebuilt from the current
            // content, not the snapshot taken on click. Any other stored dialog is shown as is.
            // Deck options appear only when no other dialog is stored, so a stored dialog takes
            // precedence if both are set.
            val shownDialog = (if (dialog is PropertiesDialog) PropertiesDialog(content) else dialog)
                ?: if (isDeckOptionsVisible) DeckOptionsDialog else null
            // Nothing is composed when neither a stored dialog nor deck options is active.
            if (shownDialog != null) {
                // The variant callback reads productKey and quantity from quickEditState as of the
                // last composition. The quantity callback ignores the dialog argument. Dismissal
                // clears both local flags and calls onDismissQuickEdit, whichever sheet was shown,
                // including deck options.
                DeckDetailState(
                    dialog = shownDialog,
                    onVariantSelected = { variant ->
                        onProductPropertiesSelected(quickEditState.productKey, variant, quickEditState.quantity)
                    },
                    onQuantitySelected = { _, quantity -> onQuickEditQuantityChanged(quantity) },
                    onMoveClick = onMoveClick,
                    onCopyToOtherDeckClick = onCopyToOtherDeckClick,
                    onMoveToBoardClick = onMoveToBoardClick,
                    onRemoveClick = onRemoveClick,
                    onShareClick = onShareClick,
                    onDeckOptionsConfirm = onSelectMultipleClick,
                    onSelectAllClick = onSelectAllClick,
                    onDismiss = {
                        dialog = null
                        isDeckOptionsVisible = false
                        onDismissQuickEdit()
                    }
                )
            }
        }
    }
}

/**
 * Deck symbols, mana costs and card count
 */
@Composable
fun DeckInfoHeader(
    header: DeckHeaderState
) {
    // Symbols, the optional mana costs with their separator, and the card count sit in one row
    // with uniform spacing.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceXSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each symbol is drawn by its type: icon symbols as untinted painters at the small icon
        // height, text symbols as caption text.
        for (symbol in header.symbols) {
            when (symbol) {
                is HeaderSymbolIcon -> Icon(
                    painter = painterResource(symbol.iconRes),
                    contentDescription = null,
                    modifier = Modifier.height(Dimens.iconSmall),
                    tint = Color.Unspecified
                )

                is HeaderSymbolText -> Text(
                    text = symbol.text,
                    color = LocalAppColors.current.textSecondary,
                    style = AppTextStyles.caption
                )
            }
        }

        // Null, empty or whitespace-only costs hide both the costs and the "|" separator. For
        // example, "  " shows neither. orEmpty is only there to satisfy the nullable type, since
        // the check already excludes null.
        if (!header.manaCosts.isNullOrBlank()) {
            Text(
                text = header.manaCosts.orEmpty(),
                color = LocalAppColors.current.textSecondary,
                style = AppTextStyles.label
            )
            // The separator is drawn only after mana costs, so it never trails the symbols alone.
            Text(
                text = "|",
                color = LocalAppColors.current.textTertiary,
                style = AppTextStyles.caption
            )
        }

        // totalCards serves twice: it picks the plural form and is also substituted as the format
        // argument. For example, 60 selects the "other" form and prints 60.
        Text(
            text = pluralStringResource(2131623945, header.totalCards, header.totalCards),
            color = LocalAppColors.current.textSecondary,
            style = AppTextStyles.label
        )
    }
}

/**
 * Deck Detail Header
 */
@Composable
fun DeckDetailHeader(
    header: DeckHeaderState,
    showName: Boolean,
    isElevated: Boolean
) {
    val colors = LocalAppColors.current
    // The shadow's elevation switches between the extra-small and none spacing values. The
    // background is drawn after the shadow, so the shadow shows only at the edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(if (isElevated) Dimens.spaceXSmall else Dimens.spaceNone)
            .background(colors.background)
            .padding(
                start = Dimens.spaceLarge,
                top = Dimens.spaceLarge,
                end = Dimens.spaceLarge,
                bottom = Dimens.spaceLarge
            ),
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceMedium, Alignment.CenterVertically)
    ) {
        DeckInfoHeader(header)

        // The name expands and fades in when shown, and shrinks and fades out when hidden. The
        // layout height animates with it, so the list below moves smoothly.
        AnimatedVisibility(
            visible = showName,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            Text(
                text = header.name,
                color = LocalAppColors.current.textPrimary,
                style = AppTextStyles.title
            )
        }

        // Visibility follows whether totalValue is non-null.
        AnimatedVisibility(
            visible = header.totalValue != null,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // The let guard keeps TotalValue from being called with null. During the exit
            // animation the value is already null, so the shrinking area is empty.
            header.totalValue?.let { TotalValue(it) }
        }
    }
}

/**
 * Search Bar Row
 */
@Composable
fun SearchBarRow(
    searchQuery: String,
    onSearchChange: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    // The start padding is smaller than the end padding, so the back arrow sits closer to the
    // edge. The field takes the remaining width through its weight.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background)
            .padding(
                start = Dimens.spaceMedium,
                top = Dimens.spaceLarge,
                end = Dimens.spaceLarge,
                bottom = Dimens.spaceLarge
            ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Receives the colors from the caller, so the arrow tint matches the row.
        BackButton(
            onClick = onBack,
            colors = colors
        )
        // The weight of 1 lets the field fill the row's remaining width after the back button and
        // spacing.
        SearchField(
            value = searchQuery,
            onValueChange = onSearchChange,
            colors = colors,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Deck Toolbar
 */
@Composable
fun DeckToolbar(
    header: DeckHeaderState,
    isTitleHidden: Boolean,
    onBack: () -> Unit,
    onSearchClick: () -> Unit,
    onActionsClick: () -> Unit,
) {
    // The fixed toolbar height keeps the row the same size whether the title or the spacer is
    // shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.toolbarHeight)
            .background(LocalAppColors.current.background)
            .padding(start = Dimens.spaceXSmall, end = Dimens.spaceSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.testTag(DeckDetailTestTag.Button.Back)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // A single line with ellipsis keeps long deck names from pushing the action buttons off
        // the row.
        if (!isTitleHidden) {
            Text(
                text = header.name,
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.title
            )
        } else {
            // The spacer takes the title's weight when the title is hidden, so the action buttons
            // stay at the end either way.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Only the search and overflow handlers are passed in. The buttons' layout is owned by
        // ActionButtons.
        ActionButtons(
            onSearchClick = onSearchClick,
            onActionsClick = onActionsClick
        )
    }
}

/**
 * Total market value of the deck
 */
@Composable
fun TotalValue(
    totalValue: Double
) {
    // The test tag is on the whole row, so tests find the label, price and icon as one node.
    Row(
        modifier = Modifier.testTag(DeckDetailTestTag.Text.TotalValue),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Total (Market): ",
            color = LocalAppColors.current.textSecondary,
            style = AppTextStyles.caption
        )
        // The Double is handed to the string resource as its format argument, and the resource
        // decides how it is formatted.
        Text(
            text = stringResource(2131755774, totalValue),
            color = LocalAppColors.current.priceText,
            style = AppTextStyles.label
        )
        Spacer(modifier = Modifier.padding(horizontal = Dimens.spaceXSmall))
        Icon(
            painter = painterResource(2131165452),
            contentDescription = null,
            tint = LocalAppColors.current.textSecondary
        )
    }
}

/**
 * Empty State
 */
@Composable
fun EmptyState(
    text: String,
    modifier: Modifier = Modifier
) {
    // The outer Box fills the space and centers the column. The padding keeps the text off the
    // edges on narrow screens.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimens.spaceXXLarge),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spaceLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(2131165356),
                contentDescription = null
            )
            // The search text is inserted into the headline through the string resource's format
            // argument.
            Text(
                text = stringResource(2131755317, text),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = AppHeadlineStyles.headline
            )
            Text(
                text = stringResource(2131755319),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTextStyles.body
            )
        }
    }
}

/**
 * Back Button
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
    colors: AppColors
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag(DeckDetailTestTag.Button.Back)
    ) {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = colors.textPrimary
        )
    }
}

/**
 * Search Field
 */
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    colors: AppColors,
    modifier: Modifier
) {
    // The circular border is drawn by the modifier, and both indicator colors are transparent, so
    // the outline is the only edge shown. singleLine keeps Enter from adding line breaks.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .testTag(DeckDetailTestTag.Input.Search)
            .border(1.dp, colors.outline, CircleShape),
        textStyle = AppTextStyles.body,
        placeholder = { Text("Search") },
        leadingIcon = {
            Icon(Icons.Default.Search, contentDescription = null, tint = colors.textSecondary)
        },
        trailingIcon = {
            if (value.isNotEmpty()) {
                // The clear button appears only when there is text. It sends "" through the same
                // onValueChange path as typing, so in DeckDetailBody it clears both the local
                // query and the component's query.
                IconButton(onClick = { onValueChange("") }) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = colors.textSecondary)
                }
            }
        },
        singleLine = true,
        shape = CircleShape,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colors.textPrimary,
            unfocusedTextColor = colors.textPrimary,
            focusedContainerColor = colors.surface,
            unfocusedContainerColor = colors.surface,
            cursorColor = colors.outline,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Toolbar action buttons
 */
@Composable
fun ActionButtons(
    onSearchClick: () -> Unit,
    onActionsClick: () -> Unit,
) {
    // The search and overflow buttons carry test tags and forward their handlers. The overflow
    // button opens deck options in DeckDetailBody.
    Row {
        IconButton(
            onClick = onSearchClick,
            modifier = Modifier.testTag(DeckDetailTestTag.Button.Search)
        ) {
            Icon(Icons.Default.Search, contentDescription = null)
        }
        IconButton(onClick = {}) {
            Icon(Icons.Default.Share, contentDescription = null)
        }
        IconButton(
            onClick = onActionsClick,
            modifier = Modifier.testTag(DeckDetailTestTag.Button.Actions)
        ) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
    }
}
