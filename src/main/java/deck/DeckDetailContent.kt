/*
 * Lays out the deck detail screen in a full-size box. A column shows the header, search bar and
 * summary, which swap on the search flag, then the card list when the deck has cards. Banners sit
 * at the bottom, and a bottom sheet opens whenever sheetState holds a DeckState. sheetState is the
 * shared channel: the sort button, card rows and the product detail's quantity control write into
 * it, and the sheet's callbacks set it back to null. The product detail sheet is composed after
 * the box and hides its quantity control while a QuantityPicker sheet is open.
 */
package deck

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import banner.AnimatedBanner
import cardlist.CardListState
import app.collection3.ProductKey
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckBottomSheet
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckCardList
import modifiers.trackOffset
import productdetail.ProductDetailSheet

// Content of the deck detail loading overlay box
@Composable
internal fun BoxScope.DeckDetailContent(
    productDetail: ProductDetailState,
    onDismissProductDetail: () -> Unit,
    productDetailContent: @Composable ColumnScope.() -> Unit,
    headerOffset: MutableState<Float>,
    banner: DeckBanner,
    deck: DeckDetails,
    cards: DeckCards,
    listOptions: DeckListOptions,
    listState: CardListState,
    sort: SortState,
    onCardClick: (DeckCard) -> Unit,
    onCardLongClick: (DeckCard) -> Unit,
    onCardCheckedChange: (DeckCard) -> Unit,
    onCardQuantityChange: (QuantityPicker) -> Unit,
    onCardMenuClick: (DeckCard) -> Unit,
    onCardImageClick: (DeckCard) -> Unit,
    searchVisible: MutableState<Boolean>,
    onBack: () -> Unit,
    sheetState: MutableState<DeckState?>,
    searchQuery: MutableState<String>,
    onSearchQueryChange: (String) -> Unit,
    summaryExpanded: State<Boolean>,
    onBannerAction: () -> Unit,
    onBannerConfirm: () -> Unit,
    onBannerDismiss: () -> Unit,
    onSortChange: (SortState) -> Unit,
    onProductQuantityChange: (Int) -> Unit,
    onShareSelected: () -> Unit,
    onDeleteSelected: () -> Unit,
    onMoveSelected: (BoardLocation) -> Unit,
    onSelectAll: () -> Unit,
    onClearSelection: () -> Unit,
    onEditDeck: () -> Unit,
    onDeleteDeck: () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        // Remembered per headerOffset so the offset tracker gets a stable lambda that writes each
        // reported offset straight into the shared header state.
        val onOffsetChange = remember(headerOffset) { { offset: Float -> headerOffset.value = offset } }
        Column(c_2.D(Modifier.fillMaxSize()).trackOffset(onOffsetChange)) {
            // Header and summary show only while search is hidden, and the search bar only while
            // it is visible, so the two are never shown together.
            AnimatedVisibility(visible = !searchVisible.value) {
                DeckHeader(deck, onBack, searchVisible, headerOffset, sheetState)
            }
            AnimatedVisibility(
                visible = searchVisible.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                DeckSearchBar(searchQuery, onSearchQueryChange, searchVisible)
            }
            AnimatedVisibility(visible = !searchVisible.value) {
                DeckSummary(deck, headerOffset, summaryExpanded)
            }
            // A deck with cardCount 0 gets no list at all, only the header or search bar and the
            // summary.
            if (deck.cardCount > 0) {
                val query = searchQuery.value
                val grouping = listOptions.grouping
                // Re-created when sort changes, so the SortOptions sheet it opens always carries
                // the current sort rather than a stale one.
                val onSortClick = remember(sort) { { sheetState.value = SortOptions(sort) } }
                // Lets list rows open any sheet by assigning its DeckState, for example a
                // QuantityPicker for one card.
                val onSheetRequest = remember { { state: DeckState -> sheetState.value = state } }
                DeckCardList(
                    cards, query, grouping, listState, onSortClick, onCardClick, onCardLongClick,
                    onCardCheckedChange, onSheetRequest, onCardQuantityChange, onCardMenuClick, onCardImageClick,
                )
            }
        }
        // The safe cast passes null for any banner that is not a DeckBannerMessage, so only
        // message banners reach this slot.
        AnimatedBanner(
            banner as? DeckBannerMessage,
            Modifier.align(Alignment.BottomCenter),
            expandVertically(),
            shrinkVertically(),
        ) {
            DeckBannerAction(onBannerAction, sheetState)
        }
        // Action buttons fade in at the bottom end only for DeckBannerActions, separately from the
        // message banner.
        AnimatedVisibility(
            visible = banner is DeckBannerActions,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            DeckBannerButtons(onBannerConfirm, onBannerDismiss)
        }
        val sheet = sheetState.value
        if (sheet != null) {
            // Routes a chosen quantity. While a ProductDetail is open it updates that product;
            // otherwise it sends a QuantityPicker with the key and quantity for the card. Either
            // way it then clears sheetState, which closes the sheet.
            val onQuantitySelected = remember(productDetail, onProductQuantityChange, onCardQuantityChange) {
                { productKey: ProductKey, quantity: Int ->
                    if (productDetail is ProductDetail) {
                        onProductQuantityChange(quantity)
                    } else {
                        onCardQuantityChange(QuantityPicker(productKey, quantity))
                    }
                    sheetState.value = null
                }
            }
            // The dismiss action only clears sheetState. Nothing else reacts to a sheet being
            // dismissed.
            val onDismissSheet = remember { { sheetState.value = null } }
            DeckBottomSheet(
                sheet, onSortChange, onQuantitySelected, onShareSelected, onDeleteSelected, onMoveSelected,
                onSelectAll, onClearSelection, onEditDeck, onDeleteDeck, onDismissSheet,
            )
        }
    }
    // Composed after the inner Box, so product detail shows whenever state is ProductDetail,
    // whatever sheet or banner is active.
    when (productDetail) {
        NoProductDetail -> Unit
        is ProductDetail -> {
            val productKey = productDetail.productKey
            // The quantity control is hidden while the quantity picker sheet is open
            val showQuantity = sheetState.value !is QuantityPicker
            // Stores productKey and the current quantity as a QuantityPicker. This makes
            // showQuantity false until that sheet is closed.
            val onQuantityClick = remember(productDetail) {
                { quantity: Int -> sheetState.value = QuantityPicker(productKey, quantity) }
            }
            ProductDetailSheet(
                productKey, productKey.id, productDetail.entry, productDetail.title, productDetail.quantity,
                onDismissProductDetail, productDetailContent, onQuantityClick, null, false, showQuantity,
            )
        }
    }
}
