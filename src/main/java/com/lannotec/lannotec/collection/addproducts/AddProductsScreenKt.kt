/*
 * Renders a screen for adding products: a search header, a product list with loading, error and
 * loaded states, a floating add button, and bottom sheets for quick edit, sort and quantity.
 * AddProductsScreen reads six states from the component and passes them, along with the
 * component's handlers, into AddProductsContent. AddProductsContent keeps only two pieces of local
 * UI state: the search text and which sort or quantity sheet is open. Each search edit updates the
 * local text and is also reported through onSearchQuery. ProductsContent switches views by the
 * class of ProductsState, and ProductsGrid derives padding, column count and spacing from the view
 * mode.
 */
package com.lannotec.lannotec.collection.addproducts

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.collection.ProductQuantityAction
import com.lannotec.lannotec.collection.ProductsViewMode
import com.lannotec.lannotec.collection.source.PreferredProductVariant
import app.collection3.ProductKey
import com.lannotec.lannotec.core.model.domain.ItemSort
import com.lannotec.lannotec.core.testTag
import components.AddProductsButton
import app.ui.compose.TestTaggedColumn as LoadingContent
import app.ui.compose.DividerBox as LoadingIndicator
import components.SearchField
import components.productItems
import effects.SystemBarsEffect
import app.ui.modifier.noRippleClickable
import quickedit.QuickEditSheet
import sheets.QuantityPickerSheet
import sheets.SortSheet
import sheets.SortViewModeBar
import state.ActiveSheet
import state.AddButtonState
import state.AddProductsComponent
import state.LoadingState
import state.ProductsState
import state.QuickEditState
import state.SortState
import state.ViewModeState
import theme.Alignments
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppTypography
import app.theme.Spacing
import app.theme.TextColors
import widgets.VerticalGrid
import widgets.asComposeState

@Composable
fun AddProductsScreen(component: AddProductsComponent) {
    // Each state is read once per composition and passed down as a plain value, so the composables
    // below never touch the component directly.
    val productsState = component.state(ProductsState::class).asComposeState().value
    val addButtonState = component.state(AddButtonState::class).asComposeState().value
    val loadingState = component.state(LoadingState::class).asComposeState().value
    val sortState = component.state(SortState::class).asComposeState().value
    val viewModeState = component.state(ViewModeState::class).asComposeState().value
    val quickEditState = component.state(QuickEditState::class).asComposeState().value
    // Arguments are positional, so their order must match AddProductsContent's parameter list
    // exactly; swapping two handlers of the same type, such as the two ProductKey callbacks, would
    // still compile.
    AddProductsContent(
        productsState,
        addButtonState,
        loadingState,
        sortState,
        viewModeState,
        quickEditState,
        component::onSearchQuery,
        component::onSortChange,
        component::onViewModeClick,
        component::onProductQuantityAction,
        component::onIncreaseQuickEditQuantity,
        component::onProductQuickEditClick,
        component::onProductPropertiesSelected,
        component::onDismissQuickEdit,
        component::onAddProductsClick,
    )
}

@Composable
fun AddProductsContent(
    productsState: ProductsState,
    addButtonState: AddButtonState,
    loadingState: LoadingState,
    sortState: SortState,
    viewModeState: ViewModeState,
    quickEditState: QuickEditState,
    onSearchQuery: (String) -> Unit,
    onSortChange: (ItemSort) -> Unit,
    onViewModeClick: (ProductsViewMode) -> Unit,
    onProductQuantityAction: (ProductQuantityAction) -> Unit,
    onIncreaseQuickEditQuantity: (Int) -> Unit,
    onProductQuickEditClick: (ProductKey) -> Unit,
    onProductPropertiesSelected: (ProductKey, PreferredProductVariant, Int) -> Unit,
    onDismissQuickEdit: () -> Unit,
    onAddProductsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SystemBarsEffect()
    // Null means no sort or quantity sheet is open; every sheet callback that closes a sheet
    // writes null back here. Plain remember does not survive activity recreation, so an open sheet
    // is dropped then.
    val activeSheet = remember { mutableStateOf<ActiveSheet?>(null) }
    // The field is driven from this local value, so typing shows at once; the component only
    // learns the text through onSearchQuery.
    val searchQuery = remember { mutableStateOf("") }

    // Back clears the current search before leaving the screen
    BackHandler(enabled = searchQuery.value.isNotEmpty()) {
        // Both the local text and the component are reset, keeping them in step. Once the query is
        // empty the handler disables itself, so the next back press passes on.
        searchQuery.value = ""
        onSearchQuery("")
    }

    Box(
        modifier = modifier
            .background(AppColors.Background, RectangleShape)
            .fillMaxSize()
    ) {
        Column {
            SearchHeader(
                query = searchQuery.value,
                onQueryChange = { query ->
                    searchQuery.value = query
                    onSearchQuery(query)
                },
                onDoneClick = onAddProductsClick,
                modifier = Modifier.fillMaxWidth(),
            )

            LoadingContent(
                loadingState.isLoading,
                AddProductsTestTag.Loading,
                Modifier.weight(1f),
            ) {
                ProductsContent(
                    productsState = productsState,
                    viewModeState = viewModeState,
                    onSortClick = { activeSheet.value = ActiveSheet.Sort(sortState) },
                    onViewModeClick = onViewModeClick,
                    onProductClick = onProductQuickEditClick,
                    onQuantityClick = { productKey, quantity ->
                        activeSheet.value = ActiveSheet.Quantity(productKey, quantity)
                    },
                    onProductQuantityAction = onProductQuantityAction,
                    onProductQuickEditClick = onProductQuickEditClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // Drawn after the Column in the same Box, so the bar overlays the bottom-end corner of the
        // list instead of taking layout space.
        AddProductsBar(
            addButtonState = addButtonState,
            onAddProductsClick = onAddProductsClick,
            modifier = Modifier
                .navigationBarsPadding()
                .align(Alignment.BottomEnd),
        )
    }

    // Sheets are composed after the Box in a fixed order: quick edit first, then sort or quantity,
    // so the latter appear above an open quick edit sheet.
    when (quickEditState) {
        QuickEditState.Hidden -> Unit
        is QuickEditState.Visible -> {
            val productKey = quickEditState.productKey
            // The quick edit sheet stays inert while another sheet is shown on top of it
            val isEnabled = activeSheet.value == null
            QuickEditSheet(
                productKey,
                productKey.productId,
                quickEditState.variant,
                quickEditState.title,
                quickEditState.quantity,
                onDismissQuickEdit,
                onProductPropertiesSelected,
                { quantity -> activeSheet.value = ActiveSheet.Quantity(productKey, quantity) },
                isEnabled = isEnabled,
                isLoading = false,
            )
        }
    }

    when (val sheet = activeSheet.value) {
        null -> Unit
        is ActiveSheet.Sort -> {
            val sheetSortState = sheet.sortState
            SortSheet(
                sheetSortState.options,
                sheetSortState.selected,
                { sort ->
                    onSortChange(sort)
                    // A selection reports the new sort and then closes the sheet; plain dismissal
                    // closes it without calling onSortChange.
                    activeSheet.value = null
                },
                { activeSheet.value = null },
            )
        }
        is ActiveSheet.Quantity -> {
            // The route is chosen when a quantity is picked, from the current quickEditState.
            // While quick edit is visible the value goes to onIncreaseQuickEditQuantity. Otherwise
            // it becomes SetQuantity for the product key captured when the sheet opened. Only the
            // dismiss callback clears activeSheet.
            QuantityPickerSheet(
                sheet.quantity,
                { quantity ->
                    if (quickEditState is QuickEditState.Visible) {
                        onIncreaseQuickEditQuantity(quantity)
                    } else {
                        onProductQuantityAction(ProductQuantityAction.SetQuantity(sheet.productKey, quantity))
                    }
                },
                { activeSheet.value = null },
            )
        }
    }
}

@Composable
fun ProductsContent(
    productsState: ProductsState,
    viewModeState: ViewModeState,
    onSortClick: () -> Unit,
    onViewModeClick: (ProductsViewMode) -> Unit,
    onProductClick: (ProductKey) -> Unit,
    onQuantityClick: (ProductKey, Int) -> Unit,
    onProductQuantityAction: (ProductQuantityAction) -> Unit,
    onProductQuickEditClick: (ProductKey) -> Unit,
    modifier: Modifier,
) {
    AnimatedContent(
        targetState = productsState,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentKey = { it::class },
    ) { targetState ->
        when (targetState) {
            is ProductsState.Loading -> LoadingProducts(viewModeState, onSortClick, onViewModeClick)
            is ProductsState.Error -> ErrorMessage(Modifier.fillMaxSize())
            is ProductsState.Loaded -> ProductsGrid(
                viewMode = viewModeState.viewMode,
                showHeader = true,
                onSortClick = onSortClick,
                onViewModeClick = onViewModeClick,
                modifier = Modifier.fillMaxSize(),
            ) {
                // Product cells are added into the same grid scope, after the header item.
                productItems(
                    targetState.products,
                    viewModeState.viewMode,
                    onProductClick,
                    onQuantityClick,
                    onProductQuantityAction,
                    onProductQuickEditClick,
                )
            }
        }
    }
}

@Composable
fun ErrorMessage(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignments.Content) {
        Text(
            text = stringResource(2131755125),
            modifier = Modifier
                .testTag(AddProductsTestTag.Text.Error)
                .fillMaxWidth()
                .padding(Spacing.ExtraLarge),
            color = TextColors.Secondary,
            textAlign = TextAlign.Center,
            style = AppTypography.Body,
        )
    }
}

@Composable
fun ProductsGrid(
    viewMode: ProductsViewMode,
    showHeader: Boolean,
    onSortClick: () -> Unit,
    onViewModeClick: (ProductsViewMode) -> Unit,
    modifier: Modifier,
    gridState: LazyGridState = rememberLazyGridState(),
    content: LazyGridScope.() -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // List and Compact pad only the bottom, by 104dp. Grid and Card pad every side with
    // Spacing.Small and the bottom with 124dp.
    val contentPadding = when (viewMode) {
        ProductsViewMode.List, ProductsViewMode.Compact -> PaddingValues(bottom = 104.dp)
        ProductsViewMode.Grid, ProductsViewMode.Card ->
            PaddingValues(Spacing.Small, Spacing.Small, Spacing.Small, 124.dp)
    }
    // List and Compact get Medium padding on the header's start, top and end, because their
    // content padding adds none; Grid and Card use Small, matching their content padding.
    val headerPadding = when (viewMode) {
        ProductsViewMode.Grid, ProductsViewMode.Card ->
            PaddingValues(start = Spacing.Small, top = Spacing.Small, end = Spacing.Small)
        ProductsViewMode.List, ProductsViewMode.Compact ->
            PaddingValues(Spacing.Medium, Spacing.Medium, Spacing.Medium, Spacing.Small)
    }
    // Only Grid uses two columns. For example, five products in Grid fill three rows, and the last
    // row holds one cell.
    val columnCount = when (viewMode) {
        ProductsViewMode.Grid -> 2
        ProductsViewMode.Card, ProductsViewMode.List, ProductsViewMode.Compact -> 1
    }
    // Grid and Card separate cells by Spacing.Small, while List and Compact rows sit flush with no
    // gap.
    val spacing = when (viewMode) {
        ProductsViewMode.Grid, ProductsViewMode.Card -> Spacing.Small
        ProductsViewMode.List, ProductsViewMode.Compact -> 0.dp
    }

    VerticalGrid(
        GridCells.Fixed(columnCount),
        modifier.clipToBounds(),
        gridState,
        contentPadding,
        Arrangement.spacedBy(spacing),
        null,
    ) {
        if (showHeader) {
            // maxLineSpan makes the header fill a whole row whatever the column count, so in Grid
            // it does not take up one of the two cells.
            item(span = { GridItemSpan(maxLineSpan) }) {
                SortViewModeBar(
                    onSortClick,
                    viewMode,
                    onViewModeClick,
                    Modifier.padding(headerPadding),
                    false,
                    AddProductsTestTag.Button.Sort,
                )
            }
        }
        content()
    }

    // Hide the keyboard while the user scrolls through the results
    LaunchedEffect(gridState.isScrollInProgress) {
        if (gridState.isScrollInProgress) {
            focusManager.clearFocus()
        }
    }
}

@Composable
fun AddProductsBar(
    addButtonState: AddButtonState,
    onAddProductsClick: () -> Unit,
    modifier: Modifier,
) {
    // Visibility depends only on addButtonState.isVisible; the button fades in and out rather than
    // shifting layout, since it overlays the list.
    AnimatedVisibility(
        visible = addButtonState.isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        AddProductsButton(onClick = onAddProductsClick)
    }
}

@Composable
fun LoadingProducts(
    viewModeState: ViewModeState,
    onSortClick: () -> Unit,
    onViewModeClick: (ProductsViewMode) -> Unit,
) {
    // While loading, the same sort and view-mode bar is shown with the List-style header padding
    // whatever the view mode, so sorting and view switching stay available.
    Column {
        SortViewModeBar(
            onSortClick,
            viewModeState.viewMode,
            onViewModeClick,
            Modifier
                .fillMaxWidth()
                .padding(PaddingValues(Spacing.Medium, Spacing.Medium, Spacing.Medium, Spacing.Small)),
            false,
            AddProductsTestTag.Button.Sort,
        )
        LoadingIndicator(
            Modifier
                .testTag(AddProductsTestTag.Search.Loading)
                .fillMaxSize()
        )
    }
}

@Composable
fun SearchHeader(
    query: String,
    onQueryChange: (String) -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .background(AppColors.HeaderBackground, RectangleShape)
            .fillMaxWidth()
    ) {
        // The outer box paints the header colour behind the status bar. This inner box starts
        // below the status bar and is at least 64dp tall.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .defaultMinSize(minHeight = 64.dp)
                .background(AppColors.Background, AppShapes.Header)
        ) {
            // Tapping the text calls onDoneClick, which AddProductsContent connects to
            // onAddProductsClick, the same action as the floating button.
            Text(
                text = stringResource(2131755101),
                modifier = Modifier
                    .testTag(AddProductsTestTag.Button.HeaderDone)
                    .align(Alignment.CenterEnd)
                    .padding(Spacing.Large)
                    .noRippleClickable(onClick = onDoneClick),
                color = TextColors.Primary,
                style = AppTypography.Title,
            )
            Text(
                text = stringResource(2131755128),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(Spacing.Medium),
                color = TextColors.Primary,
                style = AppTypography.Title,
            )
        }
    }

    // SearchHeader has no container of its own, so this field and the divider are placed by the
    // caller's Column directly under the header box, and the modifier parameter applies only to
    // that box.
    SearchField(
        "",
        query,
        onQueryChange,
        {},
        AddProductsTestTag.Search.Input,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.Medium)
            .padding(bottom = Spacing.Medium),
        true,
    )

    HorizontalDivider(color = AppColors.Divider)
}
