/*
 * Renders a product search sheet that shows a results grid, a no-results message, a placeholder
 * grid or an error, depending on the view model's state. selectSetBottomSheet resolves
 * SelectSetViewModel through Koin, collects its state and hands it to selectSetContent.
 * selectSetContent keeps the search text and the shared grid scroll state, and it branches on the
 * state type. Search edits flow back to the view model through onSearchChange. resultsContent asks
 * for further pages when the grid reaches its end and reports each newly reached item index
 * through onItemDisplayed; item clicks go straight to the caller's onItemClick.
 */
package com.lannotec.lannotec.collection.selectset

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import designsystem.ActionBottomSheet
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import app.ui.compose.SearchTextField
import app.theme.Dimens
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.theme.AppTheme
import theme.isScrolledToEnd
import theme.isScrolledToTop
import ui.typography.AppTextStyles
import ui.typography.LabelTextStyles

/**
 * Shown for LoadedState: the current search text is formatted into the no-results string resource,
 * centred under an image.
 */
@Composable
private fun emptyState(
    text: String,
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.clc_no_collections),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(Dimens.contentPadding))
            Text(
                text = stringResource(
                    R.string.clc_add_to_collection_no_results,
                    text
                ),
                modifier = Modifier
                    .testTag(SelectSetBottomSheetTestTag.Text.Empty)
                    .fillMaxWidth()
                    .padding(Dimens.textPadding),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = LabelTextStyles.labelMedium
            )
        }
    }
}

/**
 * Shown for Failed: a centred message in the theme's error colour, with nothing to click.
 */
@Composable
private fun errorState(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.clc_add_to_collection_error),
            modifier = Modifier
                .testTag(SelectSetBottomSheetTestTag.Text.Error)
                .fillMaxWidth()
                .padding(Dimens.textPadding),
            color = AppTheme.colors.error,
            textAlign = TextAlign.Center,
            style = AppTextStyles.subtitle
        )
    }
}

/**
 * Uses the same two fixed columns and arrangement spacing as resultsContent, but its content
 * padding applies on all sides rather than only vertically.
 */
@Composable
private fun loadingList(modifier: Modifier) {
    // Placeholder cells shown while results are loading
    val placeholders = List(10) { it }.toImmutableList()

    // This grid remembers its own scroll state, so it never moves the gridState that
    // selectSetContent shares with resultsContent and the divider.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = rememberLazyGridState(),
        contentPadding = PaddingValues(Dimens.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        items(
            items = placeholders
        ) {
            loadingItem()
        }
    }
}

/**
 * Draws the paginated items in a two-column grid, fetches the next page when the end is reached
 * and reports newly reached indices.
 */
@Composable
private fun resultsContent(
    state: SearchedProducts,
    gridState: LazyGridState,
    onItemClick: (Int) -> Unit,
    onItemDisplayed: (Int) -> Unit,
    modifier: Modifier
) {
    val searchedProducts = state.paginatedProducts

    // Highest index reported so far. It starts at 0, so only indices from 1 upward are reported,
    // and it resets whenever resultsContent leaves composition, for example after a Loading state.
    val lastDisplayedIndex = remember { mutableIntStateOf(0) }

    // Read during composition, so it is re-evaluated on each recomposition driven by grid
    // scrolling.
    val shouldLoadMoreResults = gridState.isScrolledToEnd()

    // Request the next page once the grid reaches its end
    LaunchedEffect(
        shouldLoadMoreResults,
        searchedProducts.isNextPageLoading
    ) {
        // The effect restarts whenever either key changes, so if the grid is still at its end
        // after a page finishes loading, another page is requested without further scrolling.
        if (shouldLoadMoreResults) {
            searchedProducts.loadNextPage()
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = gridState,
        contentPadding = PaddingValues(vertical = Dimens.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        // Lazy grid keys must be unique, so each productId may appear only once in items; stable
        // keys keep item identity when pages are appended.
        itemsIndexed(
            items = searchedProducts.items,
            key = { _, product -> product.productId }
        ) { index, product ->
            if (index > lastDisplayedIndex.intValue) {
                lastDisplayedIndex.intValue = index
                onItemDisplayed(index)
            }
            productItem(product, onItemClick)
        }
    }
}

/**
 * Public entry point that wires the view model to the sheet; closing is left to the caller through
 * onCloseClick.
 */
@Composable
fun selectSetBottomSheet(
    parentComponentContext: ComponentContext,
    setId: Long,
    onItemClick: (Int) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The parameters are supplied in this order, parent component context first and then setId.
    val viewModel = koinInject<SelectSetViewModel>(
        parameters = { parametersOf(parentComponentContext, setId) }
    )
    var isExpanded by remember { mutableStateOf(false) }

    ActionBottomSheet(
        stringResource(R.string.clc_select_set_title),
        onCloseClick,
        modifier,
    ) {
        // The state is collected inside the sheet's content lambda, so state changes recompose the
        // sheet body rather than the sheet frame.
        val state by viewModel.state.collectAsState()
        selectSetContent(
            state = state,
            onSearchChange = { search ->
                isExpanded = true
                viewModel.onSearchChange(search)
            },
            onItemClick = onItemClick,
            onItemDisplayed = viewModel::onItemDisplayed,
        )
    }
}

/**
 * Holds the search text and grid state, shows the search field and divider, then picks one body
 * for the current state.
 */
@Composable
private fun selectSetContent(
    state: SelectSetState,
    onSearchChange: (String) -> Unit,
    onItemClick: (Int) -> Unit,
    onItemDisplayed: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saved across configuration changes; emptyState reads this local value rather than anything
    // from the view model.
    var searchValue by rememberSaveable { mutableStateOf("") }
    val gridState = rememberLazyGridState()

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        SearchTextField(
            stringResource(R.string.clc_select_set_search_hint),
            searchValue,
            { search ->
                searchValue = search
                // The field displays searchValue, so it is set first for the typed text to appear;
                // every change is then forwarded, with no debounce in this code.
                onSearchChange(search)
            },
            { },
            SelectSetBottomSheetTestTag.Search.Input,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding),
            false
        )
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))

        // The divider appears only over results that have been scrolled away from the top; in
        // every other state it is hidden.
        val showDivider = if (state is SearchedProducts) {
            !gridState.isScrolledToTop()
        } else {
            false
        }
        AnimatedVisibility(
            visible = showDivider,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Divider()
        }

        // All four branches share this modifier, so each body fills the remaining space with the
        // same side padding.
        val contentModifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.contentPadding)

        when (state) {
            is SearchedProducts ->
                resultsContent(state, gridState, onItemClick, onItemDisplayed, contentModifier)

            // LoadedState is drawn as the no-results message, using the text currently in the
            // field.
            LoadedState -> emptyState(searchValue, contentModifier)

            // The tag goes on the placeholder grid, so tests can detect the loading state.
            Loading ->
                loadingList(
                    modifier = contentModifier.testTag(SelectSetBottomSheetTestTag.Loading)
                )

            Failed -> errorState(contentModifier)
        }
    }

}
