/*
 * Chooses what the collection picker body shows from the picker model's state: a grid of items, a
 * message for a search with no matches, a prompt to create a collection, or a loading placeholder.
 * CollectionPickerContent branches on the state and passes the caller's modifier on to whichever
 * branch it renders. CollectionItemList keeps one grid state. That state drives a return to the
 * top when the sort changes, and it also decides whether a shadowed divider appears above the
 * grid. The three click callbacks pass unchanged to every CollectionPickerItem.
 */
package app.collection.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.zIndex
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag
import com.lannotec.lannotec.core.testTag
import app.ui.compose.DividerBox
import app.theme.Dimens
import effects.SortChangedEffect
import effects.isScrolledToTop
import kotlinx.collections.immutable.ImmutableList
import pickermodel.CollectionPickerBoxViewModel
import app.collections4.EmptyState
import app.collections4.ItemsState
import app.collections4.LoadingState
import pickermodel.ProductItem
import app.collections4.SortItem
import ui.typography.AppTextStyles

@Composable
fun CollectionPickerContent(
    listItems: CollectionPickerBoxViewModel,
    searchQuery: String,
    sort: SortItem,
    onCollectionClick: (ProductItem) -> Unit,
    onSelectMultipleInitiated: (ProductItem) -> Unit,
    onMenuClick: (ProductItem) -> Unit,
    onCreateClick: () -> Unit,
    modifier: Modifier
) {
    // EmptyState and LoadingState are compared by equality rather than by a type check, while
    // ItemsState is matched by type so its value list can be read.
    when (listItems) {
        is ItemsState -> {
            // An ItemsState whose list is empty is shown as an empty search result, with
            // searchQuery formatted into the message. The create prompt is shown only for
            // EmptyState.
            if (listItems.value.isEmpty())
                EmptySearchResult(stringResource(id = R.string.collection_my_collection_empty_search_message, searchQuery), modifier)
            else
                CollectionItemList(listItems.value, sort, onCollectionClick, onSelectMultipleInitiated, onMenuClick, modifier)
        }
        EmptyState -> {
            EmptyCollectionMessage(modifier, onCreateClick)
        }
        LoadingState -> {
            // Loading shows only a DividerBox, tagged so tests can detect the loading state.
            DividerBox(modifier.testTag(CollectionPickerTestTag.Loading))
        }
    }
}

@Composable
fun EmptySearchResult(text: String, modifier: Modifier) {
    // The box scrolls vertically, so the image and text stay reachable when the caller's modifier
    // gives less height than the content needs.
    Box(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(Dimens.contentPadding),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val caramanShrug = painterResource(R.drawable.empty_state_catalman_shrug)
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(painter = caramanShrug, contentDescription = null)
            Spacer(modifier = Modifier.height(Dimens.spacerHeight))
            Text(
                text = text,
                modifier = Modifier
                    .testTag(CollectionPickerTestTag.Text.EmptySearch)
                    .fillMaxWidth(),
                color = ThemeColors.tokens.current.colorTextPrimary,
                textAlign = TextAlign.Center,
                style = AppTextStyles.headline
            )
        }
    }
}

@Composable
fun CollectionItemList(
    items: ImmutableList<ProductItem>,
    sort: SortItem,
    onCollectionClick: (ProductItem) -> Unit,
    onSelectMultipleInitiated: (ProductItem) -> Unit,
    onMenuClick: (ProductItem) -> Unit,
    modifier: Modifier
) {
    // One grid state is shared by the sort effect and by the scrolled-to-top check, so both act on
    // the same scroll position.
    val gridState = rememberLazyGridState()
    // When sort changes, the grid jumps straight to the first item without animation, so the
    // re-sorted list starts at its top.
    SortChangedEffect(sort) { gridState.scrollToItem(0) }
    Column(
        modifier = modifier
    ) {
        // A shadowed divider is shown only while the grid is scrolled away from the top
        if (!isScrolledToTop(gridState)) {
            // zIndex 1 draws the divider and its shadow above the grid that follows in the Column,
            // so the grid does not cover the shadow. The shadow's vertical offset reuses
            // shadowRadius.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .height(Dimens.dividerHeight)
                    .dropShadow(
                        RectangleShape,
                        Shadow(
                            radius = Dimens.shadowRadius,
                            color = Color.Black,
                            offset = DpOffset(Dimens.shadowOffsetX, Dimens.shadowRadius),
                            alpha = 0.3f
                        )
                    ),
                color = ThemeColors.tokens.current.colorDivider
            )
        }
        // Two fixed columns. Top and bottom space is given as contentPadding, so items scroll
        // through that area instead of being cut off there, and the larger bottom padding leaves
        // room after the last row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(horizontal = Dimens.gridPadding),
            state = gridState,
            contentPadding = PaddingValues(top = Dimens.gridPadding, bottom = Dimens.gridBottomPadding)
        ) {
            // No key is given, so items are identified by position, and every item gets the same
            // three callbacks.
            items(items) { item ->
                CollectionPickerItem(item, onCollectionClick, onSelectMultipleInitiated, onMenuClick)
            }
        }
    }
}

@Composable
fun EmptyCollectionMessage(modifier: Modifier, onCreateClick: () -> Unit) {
    // The caller's modifier gets a vertical scroll added, and EmptyStateContent receives the
    // drawable, title, message, test tag and create callback in that order.
    EmptyStateContent(
        R.drawable.empty_state_collection,
        stringResource(R.string.collection_picker_empty_title),
        stringResource(R.string.collection_picker_empty_message),
        CollectionPickerTestTag.Text.EmptyListCollection,
        onCreateClick,
        modifier.verticalScroll(rememberScrollState())
    )
}
