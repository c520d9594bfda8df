/*
 * Reusable Compose building blocks for product collection and search screens: lists, cards,
 * sheets, pickers, chips and a search bar. A section list feeds each product through
 * ProductListItems into ProductItemCard, which maps it onto the shared ProductCard; search rows
 * use the same card for search results. The quantity sheet pairs SheetContainer with a value
 * carousel, the sort bar hosts the view-mode selector, and the label selector builds its row from
 * filter chips. State lives only in each composable's own remembered values, such as animated
 * offsets, pager position, focus and measured sizes. Parents drive behaviour only through
 * parameters and get user actions back through callbacks.
 */
package app.collection5

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import game.category.GameCategory
import game.category.GameCategorySelectionState
import app.pricing.PriceType
import app.collection3.ProductKey
import app.search.SearchProduct
import app.search.SearchSku
import app.search.toProductKey
import app.search.toSkuKey
import app.theme.BodyStyles
import app.theme.CaptionStyles
import app.theme.Dimens
import app.theme.GridDefaults
import app.theme.LabelStyles
import app.theme.LocalThemeColors
import app.theme.OverlineStyles
import app.theme.Shapes
import app.ui.extensions.appColors
import app.ui.extensions.dismissKeyboardOnTap
import app.ui.modifier.noRippleClickable
import app.ui.extensions.throttledClickable
import app.ui.productitem.ItemType
import app.ui.productitem.ProductCard
import app.ui.productitem.ProductCardDetails
import app.ui.selector.CategorySelector
import app.ui.sheet.SearchField
import app.ui.sheet.SheetContainer
import app.ui.sheet.SheetDragHandle
import app.ui.sheet.SheetTitleBar
import app.collection5.ViewMode
import com.lannotec.lannotec.core.PreviewTestTag
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import com.lannotec.lannotec.core.testTag
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Shows content while value is non-null and animates it away when value turns null. While leaving,
 * it still draws the last non-null value.
 */
@Composable
fun <T> AnimatedVisibilitySection(
    value: T,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // Saveable, so the shown or hidden flag survives recreation. It starts false, so the first
    // non-null value still plays the enter transition once the effect below sets it true.
    val visible = rememberSaveable { mutableStateOf(false) }
    // Keeps the last shown value so the exit animation still has content to draw
    val currentValue = remember { mutableStateOf(value) }
    // Runs again on every new value. It stores the value before flipping visibility, so content
    // already has the new value when it appears. For example, "A" then null keeps currentValue at
    // "A" and only sets visible to false, so the exit animation draws "A".
    LaunchedEffect(value) {
        if (value != null) {
            currentValue.value = value
        }
        visible.value = value != null
    }
    AnimatedVisibility(
        visible = visible.value,
        modifier = modifier,
        enter = enter,
        exit = exit,
        label = label,
    ) {
        // Passes the remembered value, not the parameter, so during exit the lambda gets the last
        // non-null value rather than null.
        content(currentValue.value)
    }
}

/**
 * An empty box whose only size comes from the navigation bar inset, so it reserves exactly that
 * much space at the end of a list or section.
 */
@Composable
fun SectionSpacer(modifier: Modifier = Modifier) {
    Box(modifier = modifier.navigationBarsPadding())
}

/**
 * A pill-shaped sort button on the left and the view-mode selector on the right. enabled goes only
 * to the selector; the sort pill is always clickable.
 */
@Composable
fun SortAndViewModeBar(
    onSortClicked: () -> Unit,
    selectedViewMode: ViewMode,
    onViewModeClick: (ViewMode) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    tag: TestTag = PreviewTestTag,
) {
    val colors = LocalThemeColors.current
    // Both descriptions are read here because the semantics block below is not composable and
    // cannot call stringResource itself.
    val sortDescription = stringResource(2131755679)
    val viewModeDescription = stringResource(2131755681)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 44dp minimum height keeps the pill at a usable touch size. The border is drawn
        // before clipping, and the clip comes before clickable, so the ripple stays inside the
        // circle.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 44.dp)
                .border(1.dp, colors.border, CircleShape)
                .clip(CircleShape)
                .clickable(onClick = onSortClicked)
                .padding(horizontal = Dimens.small)
                .testTag(tag)
                .semantics { contentDescription = sortDescription },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131755812),
                modifier = Modifier.padding(horizontal = Dimens.xSmall),
                color = colors.textPrimary,
                style = LabelStyles.bold,
            )
            // The icon has no description because the whole pill gets its description through the
            // semantics modifier above.
            Icon(painterResource(2131165469), contentDescription = null, tint = colors.icon)
        }
        ViewModeSelector(
            selectedMode = selectedViewMode,
            onModeSelected = onViewModeClick,
            modifier = Modifier.semantics { contentDescription = viewModeDescription },
            enabled = enabled,
        )
    }
}

/**
 * Category picker built on CategorySelector. Tapping an item reports that category through
 * onScanCategorySelected. Tapping the selector itself calls onSearchScanCategoryClick with the
 * current selection, which may be null.
 */
@Composable
fun ScanCategoryDialog(
    gameCategorySelectionState: GameCategorySelectionState,
    onSearchScanCategoryClick: (GameCategory?) -> Unit,
    onScanCategorySelected: (GameCategory) -> Unit,
    modifier: Modifier,
) {
    val colors = LocalThemeColors.current
    CategorySelector(
        items = gameCategorySelectionState.categories,
        selectedItem = gameCategorySelectionState.selectedCategory,
        itemContent = { category ->
            Text(
                text = category.name,
                modifier = Modifier.clickable { onScanCategorySelected(category) },
            )
        },
        modifier = modifier.padding(vertical = Dimens.small),
        contentPadding = Dimens.medium,
        onClick = { onSearchScanCategoryClick(gameCategorySelectionState.selectedCategory) },
        trailingIcon = {
            Icon(Icons.Default.ArrowDropDown, contentDescription = null, tint = colors.icon)
        },
    )
}

/**
 * Non-lazy grid that composes every item at once, one Row per row of columns. Short last rows are
 * padded with empty cells so all columns keep equal widths.
 */
@Composable
fun ProductGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(GridDefaults.itemSpacing),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(GridDefaults.itemSpacing),
    item: @Composable (index: Int) -> Unit,
) {
    // Both checks throw IllegalArgumentException before any division or layout. A zero column
    // count would otherwise make the row count meaningless.
    require(columns > 0) { "Number of columns must be greater than zero" }
    require(itemCount >= 0) { "Item count must be non-negative" }
    // Returns before emitting the Column, so an empty grid adds nothing, not even the caller's
    // modifier padding.
    if (itemCount == 0) return
    // Rounds up so a partial last row is still counted. For example, 5 items in 2 columns gives
    // ceil(2.5) = 3 rows.
    val rows = ceil(itemCount.toDouble() / columns).toInt()
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        for (row in 0 until rows) {
            val rowStart = row * columns
            Row(
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top,
            ) {
                for (col in 0 until columns) {
                    val index = rowStart + col
                    // Each cell takes an equal weighted share of the row, including cells with no
                    // item, so a half-filled last row keeps the same cell width as the full rows
                    // above.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    ) {
                        // With 5 items and 2 columns, the cell at index 5 in the third row fails
                        // this test and stays an empty box.
                        if (index < itemCount) {
                            item(index)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Sheet header made of a drag handle stacked above a title bar. onActionClick is wired to the
 * title bar's close button, which is always shown.
 */
@Composable
fun SectionHeaderWithAction(
    title: String,
    onActionClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.xSmall),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SheetDragHandle()
        SheetTitleBar(title = title, onCloseClick = onActionClick, showCloseButton = true)
    }
}

/**
 * Full-screen overlay: a scrim plus a bottom-aligned column that slides vertically through an
 * animated offset. The back button, a scrim tap or a drag past 120dp set the local hidden flag,
 * which animates the sheet down and then calls onDismissed. The header's close button calls
 * onCloseClick directly instead.
 */
@Composable
fun ModalSheet(
    title: String,
    onDismissed: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
    hidden: Boolean,
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    val sheetHeight = remember { mutableFloatStateOf(0f) }
    // Starts far below the screen so the sheet is not drawn at its resting place before its height
    // is measured and it can slide in.
    val offsetY = remember { Animatable(Float.MAX_VALUE) }
    val isShown = remember { mutableStateOf(false) }
    // Keyed on hidden, so each change from the parent resets this flag. Back, scrim and drag write
    // only to this local copy.
    val hiddenState = remember(hidden) { mutableStateOf(hidden) }
    // The dismiss distance is converted to pixels for the current density. At density 2.0 it is
    // 240px.
    val dismissThreshold = with(LocalDensity.current) { 120.dp.toPx() }

    // Active only while the sheet is shown. The back press then starts the hide animation instead
    // of going to the previous screen.
    BackHandler(enabled = !hiddenState.value) { hiddenState.value = true }

    // Slides the sheet in once its height is known
    LaunchedEffect(sheetHeight.floatValue) {
        // isShown makes this slide-in run only once, so later height changes do not replay it. It
        // first snaps to the height measured on the outer full-size Box, which places the column
        // off the bottom edge, and then animates it up to 0.
        if (!isShown.value && sheetHeight.floatValue > 0f) {
            offsetY.snapTo(sheetHeight.floatValue)
            isShown.value = true
            offsetY.animateTo(0f)
        }
    }
    // animateTo suspends, so onDismissed runs only after the sheet has fully slid down. When the
    // parent clears hidden, the else branch brings the sheet back to its resting offset.
    LaunchedEffect(hiddenState.value) {
        if (hiddenState.value) {
            offsetY.animateTo(sheetHeight.floatValue)
            onDismissed()
        } else {
            offsetY.animateTo(0f)
        }
    }

    // Moves the sheet with the finger without animation. It clamps at 0 so the sheet cannot be
    // pulled above its resting place; for example, offset 30 with a drag of -50 gives 0. snapTo
    // suspends, so it runs in a launched coroutine.
    val onDrag: (PointerInputChange, Float) -> Unit = remember(scope, offsetY) {
        { change, dragAmount ->
            change.consume()
            scope.launch { offsetY.snapTo((offsetY.value + dragAmount).coerceAtLeast(0f)) }
        }
    }
    // On release, an offset past the threshold hides the sheet; anything less springs back to 0.
    // At density 2.0, releasing at 300px hides it and releasing at 200px returns it.
    val onDragEnd: () -> Unit = remember(scope, offsetY, dismissThreshold, hiddenState) {
        {
            if (offsetY.value > dismissThreshold) {
                hiddenState.value = true
            } else {
                scope.launch { offsetY.animateTo(0f) }
            }
        }
    }

    val colors = LocalThemeColors.current
    // Records the full container height on every layout; the slide-in and hide animations use it
    // as their travel distance.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { sheetHeight.floatValue = it.size.height.toFloat() },
    ) {
        // Scrim under the sheet. Tapping it takes the same hide path as a drag past the threshold.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.scrim)
                .clickable { hiddenState.value = true },
        )
        // The offset comes before the background, so the surface moves with the drag. imePadding
        // lifts the sheet above the keyboard. Navigation bar padding comes after the background,
        // so the surface colour also fills the inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .imePadding()
                .background(colors.surface, Shapes.sheet)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Drag detection covers only the header, so gestures inside the content are left to
            // the content itself.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(Unit) {
                        detectVerticalDragGestures(onDragEnd = onDragEnd, onVerticalDrag = onDrag)
                    },
            ) {
                SectionHeaderWithAction(title = title, onActionClick = onCloseClick)
            }
            content()
        }
    }
}

/**
 * Horizontal pager, 200dp wide, showing one number per page. Every settled page change reports its
 * value, tapping a page animates to it, and the current page is tinted differently from the rest.
 */
@Composable
fun ProductCarousel(
    selectedValue: Int,
    values: ImmutableList<Int>,
    onValueSelected: (Int) -> Unit,
    modifier: Modifier,
) {
    val colors = LocalThemeColors.current
    val scope = rememberCoroutineScope()
    // The starting page is the position of selectedValue in values. It is read only when the pager
    // state is first created.
    val pagerState = rememberPagerState(initialPage = values.indexOf(selectedValue)) { values.size }
    // snapshotFlow emits the current page when collection starts and again each time it changes,
    // so onValueSelected also fires once with the starting value.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onValueSelected(values[it]) }
    }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.width(200.dp),
            contentPadding = PaddingValues(Dimens.large, Dimens.medium, Dimens.large, Dimens.medium),
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(10),
            ),
        ) { page ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { scope.launch { pagerState.animateScrollToPage(page) } },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = values[page].toString(),
                    color = if (pagerState.currentPage == page) colors.textPrimary else colors.icon,
                )
            }
        }
    }
}

/**
 * Fades a navigation-bar-sized spacer in and out, so the space is reserved only while visible is
 * true.
 */
@Composable
fun ExpandableVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        SectionSpacer()
    }
}

/**
 * One lazy grid for all sections, with column count and row spacing chosen by view mode. An
 * optional sort and view-mode header spans the full width. Section products are appended one after
 * another with no separators, and each keeps its index within its own section.
 */
@Composable
fun ProductSectionsList(
    sections: ImmutableList<ProductSection>,
    viewMode: ViewMode,
    gridState: LazyGridState,
    onProductClick: (ProductItem) -> Unit,
    onProductQuickEditClick: (ProductItem) -> Unit,
    onProductQuantityClick: (ProductItem) -> Unit,
    onProductQuantityAction: (ProductItem, Int) -> Unit,
    onProductMoreClick: (ProductItem) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(bottom = Dimens.xLarge),
    showLoadMore: Boolean,
    onLoadMoreClick: (() -> Unit)?,
    onBuyNowClick: ((ViewMode) -> Unit)?,
    onProductSelectClick: (ProductItem) -> Unit,
) {
    // The header needs showLoadMore to be true and both callbacks to be non-null.
    val showHeader = showLoadMore && onLoadMoreClick != null && onBuyNowClick != null
    // Equals the Grid column count of 2, so in every mode the header fills a whole row.
    val headerSpan = if (viewMode == ViewMode.Grid) 2 else 1
    val columnCount = when (viewMode) {
        ViewMode.Grid -> 2
        ViewMode.Gallery, ViewMode.List, ViewMode.Compact -> 1
    }
    val spacing = when (viewMode) {
        ViewMode.Grid, ViewMode.Gallery -> Dimens.small
        ViewMode.List, ViewMode.Compact -> 0.dp
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier,
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // The null checks are repeated here so Kotlin smart-casts both nullable callbacks to
        // non-null inside the block; showHeader alone would not allow that.
        if (showHeader && onLoadMoreClick != null && onBuyNowClick != null) {
            item(span = { GridItemSpan(headerSpan) }) {
                SortAndViewModeBar(
                    onSortClicked = onLoadMoreClick,
                    selectedViewMode = viewMode,
                    onViewModeClick = onBuyNowClick,
                    modifier = Modifier,
                )
            }
        }
        // Items carry no keys, so the grid identifies them by position. The quantity buttons
        // report a delta to onProductQuantityAction: +1 for increase and -1 for decrease.
        sections.forEach { section ->
            itemsIndexed(section.products) { index, product ->
                ProductListItems(
                    product = product,
                    viewMode = viewMode,
                    index = index,
                    count = section.products.size,
                    onClick = onProductClick,
                    onQuickEditClick = onProductQuickEditClick,
                    onQuantityClick = onProductQuantityClick,
                    onIncreaseClick = { onProductQuantityAction(product, 1) },
                    onDecreaseClick = { onProductQuantityAction(product, -1) },
                    onMenuClick = onProductMoreClick,
                    modifier = Modifier,
                    onSelectClick = onProductSelectClick,
                )
            }
        }
    }
}

/**
 * Row with an uppercase title, a count pill and an arrow button. The arrow points up when enabled
 * and down otherwise.
 */
@Composable
fun CountedSectionHeader(
    title: String,
    count: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    tag: TestTag?,
    countTag: TestTag?,
    iconTag: TestTag?,
) {
    val colors = LocalThemeColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.medium, vertical = Dimens.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.xxSmall, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Locale.ROOT makes the uppercase result independent of the device language; some
            // locales uppercase the letter i differently.
            Text(
                text = title.uppercase(Locale.ROOT),
                modifier = Modifier.optionalTestTag(tag),
                color = colors.textEmphasis,
                style = OverlineStyles.small,
            )
            // Fixed-width pill that holds the count text centred.
            Box(
                modifier = Modifier
                    .width(35.dp)
                    .height(Dimens.mediumLarge)
                    .background(colors.surfaceVariant, CircleShape)
                    .optionalTestTag(countTag),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = count.toString(),
                    color = colors.textEmphasis,
                    style = CaptionStyles.bold,
                )
            }
        }
        IconButton(
            onClick = onClick,
            modifier = Modifier.optionalTestTag(iconTag),
        ) {
            // Turning the down arrow by 180 degrees makes it point up while enabled is true.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(if (enabled) 180f else 0f),
            )
        }
    }
}

/**
 * Chooses ProductItemCard settings for each view mode and binds the product into each callback.
 * The increase and decrease lambdas ignore their card argument and call the caller's no-argument
 * callbacks.
 */
@Composable
fun ProductListItems(
    product: ProductItem,
    viewMode: ViewMode,
    index: Int,
    count: Int,
    onClick: (ProductItem) -> Unit,
    onQuickEditClick: (ProductItem) -> Unit,
    onQuantityClick: (ProductItem) -> Unit,
    onIncreaseClick: () -> Unit,
    onDecreaseClick: () -> Unit,
    onMenuClick: (ProductItem) -> Unit,
    modifier: Modifier,
    onSelectClick: (ProductItem) -> Unit,
) {
    when (viewMode) {
        // Grid passes the Grid view mode explicitly and draws no divider.
        ViewMode.Grid -> ProductItemCard(
            item = product,
            itemType = ItemType.COLLECTION,
            onClick = { onClick(product) },
            onQuantityClick = { onQuantityClick(product) },
            onIncreaseClick = { onIncreaseClick() },
            onDecreaseClick = { onDecreaseClick() },
            onMenuClick = { onMenuClick(product) },
            modifier = modifier,
            onSelectClick = onSelectClick,
            onQuickEditClick = { onQuickEditClick(product) },
            viewMode = ViewMode.Grid,
        )

        // Gallery passes no view mode, so the card's List default applies. It differs from List
        // only by wider horizontal padding and having no divider.
        ViewMode.Gallery -> ProductItemCard(
            item = product,
            itemType = ItemType.COLLECTION,
            onClick = { onClick(product) },
            onQuantityClick = { onQuantityClick(product) },
            onIncreaseClick = { onIncreaseClick() },
            onDecreaseClick = { onDecreaseClick() },
            onMenuClick = { onMenuClick(product) },
            modifier = modifier.padding(horizontal = Dimens.large),
            onSelectClick = onSelectClick,
            onQuickEditClick = { onQuickEditClick(product) },
        )

        // Dividers separate rows inside a section: with count 3, indexes 0 and 1 get one and index
        // 2 does not.
        ViewMode.List -> ProductItemCard(
            item = product,
            itemType = ItemType.COLLECTION,
            onClick = { onClick(product) },
            onQuantityClick = { onQuantityClick(product) },
            onIncreaseClick = { onIncreaseClick() },
            onDecreaseClick = { onDecreaseClick() },
            onMenuClick = { onMenuClick(product) },
            modifier = modifier,
            onSelectClick = onSelectClick,
            onQuickEditClick = { onQuickEditClick(product) },
            showDivider = index != count - 1,
        )

        // Compact uses the same divider rule as List, with the Compact card layout.
        ViewMode.Compact -> ProductItemCard(
            item = product,
            itemType = ItemType.COLLECTION,
            onClick = { onClick(product) },
            onQuantityClick = { onQuantityClick(product) },
            onIncreaseClick = { onIncreaseClick() },
            onDecreaseClick = { onDecreaseClick() },
            onMenuClick = { onMenuClick(product) },
            modifier = modifier,
            onSelectClick = onSelectClick,
            onQuickEditClick = { onQuickEditClick(product) },
            viewMode = ViewMode.Compact,
            showDivider = index != count - 1,
        )
    }
}

/**
 * Maps a ProductItem onto ProductCard fields and binds the item into every card callback. The
 * image callback is optional, so with none given a tap on the image does nothing.
 */
@Composable
fun ProductItemCard(
    item: ProductItem,
    itemType: ItemType,
    onClick: (ProductItem) -> Unit,
    onQuantityClick: (ProductItem) -> Unit,
    onIncreaseClick: (ProductItem) -> Unit,
    onDecreaseClick: (ProductItem) -> Unit,
    onMenuClick: (ProductItem) -> Unit,
    modifier: Modifier = Modifier,
    priceType: PriceType? = PriceType.MARKET_PRICE,
    onSelectClick: (ProductItem) -> Unit,
    onImageClick: ((ProductItem) -> Unit)? = null,
    trailingAction: ((ProductItem) -> Unit)? = null,
    onQuickEditClick: (ProductItem) -> Unit = {},
    viewMode: ViewMode = ViewMode.List,
    showDivider: Boolean = false,
    showQuantity: Boolean = true,
    isHighlighted: Boolean = false,
) {
    // The card key is built from the item's id and sku through toBounds.
    ProductCard(
        productKey = item.toBounds(),
        title = item.name,
        details = ProductCardDetails(
            imageUrl = item.imageUrl,
            rarity = item.rarity,
            number = item.number,
            condition = item.condition,
            printing = item.printing,
            language = item.language,
        ),
        subtitle = item.setName,
        quantity = item.quantity,
        price = item.marketPrice,
        mode = item.mode,
        itemType = itemType,
        showDivider = showDivider,
        onClick = { onClick(item) },
        onQuickEditClick = { onQuickEditClick(item) },
        onQuantityClick = { onQuantityClick(item) },
        onIncreaseClick = { onIncreaseClick(item) },
        onDecreaseClick = { onDecreaseClick(item) },
        modifier = modifier,
        lowPrice = item.lowPrice,
        purchasePrice = item.purchasePrice,
        priceType = priceType,
        onMenuClick = { onMenuClick(item) },
        onSelectClick = { onSelectClick(item) },
        onImageClick = { onImageClick?.invoke(item) },
        trailingAction = trailingAction,
        viewMode = viewMode,
        showQuantity = showQuantity,
        isHighlighted = isHighlighted,
    )
}

/**
 * Pill-shaped segmented control drawn with a custom Layout. One circular button is composed per
 * mode, plus a coloured background box. The measure policy gets an animated indicator position
 * counted in item slots.
 */
@Composable
fun ViewModeSelector(
    selectedMode: ViewMode,
    onModeSelected: (ViewMode) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    iconSize: Dp = 32.dp,
    itemSize: Dp = 32.dp,
) {
    val colors = LocalThemeColors.current
    // Built only once, from the enabled value at first composition. With enabled true the list is
    // Compact, List, Grid; otherwise it is List, Grid. Gallery is never included.
    val modes = remember {
        buildList<ViewMode> {
            if (enabled) {
                add(ViewMode.Compact)
            }
            add(ViewMode.List)
            add(ViewMode.Grid)
        }
    }
    // Position of the selection indicator, measured in item slots
    val indicatorOffset = remember { Animatable(modes.indexOf(selectedMode).toFloat()) }
    // Animates the indicator to the selected mode's slot. For example, Grid moves to 2.0 when
    // Compact is present and to 1.0 when it is not. A mode missing from the list gives -1.
    LaunchedEffect(selectedMode) {
        indicatorOffset.animateTo(modes.indexOf(selectedMode).toFloat())
    }
    // The policy object is created again only when the sizes or the animatable change.
    val measurePolicy = remember(iconSize, itemSize, indicatorOffset) {
        ViewModeSelectorMeasurePolicy(iconSize, itemSize, indicatorOffset)
    }
    Layout(
        content = {
            modes.forEach { mode ->
                key(mode) {
                    // Created inside key(mode), so each mode keeps its own interaction source and
                    // ripple state.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Every mode button gets the same layout id. Only the background box below
                    // carries a different one.
                    Box(
                        modifier = Modifier
                            .layoutId(ViewModeSelectorLayoutId.LIST_VIEW_MODE)
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                                onClick = { onModeSelected(mode) },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The tint fades between the selected and normal icon colour when the
                        // selection changes.
                        val tint = animateColorAsState(
                            if (mode == selectedMode) colors.iconSelected else colors.icon,
                        )
                        // Grid and Gallery share the same icon resource.
                        val iconRes = when (mode) {
                            ViewMode.List -> 2131165493
                            ViewMode.Grid, ViewMode.Gallery -> 2131165492
                            ViewMode.Compact -> 2131165491
                        }
                        Icon(painterResource(iconRes), contentDescription = null, tint = tint.value)
                    }
                }
            }
            Box(
                modifier = Modifier
                    .layoutId(ViewModeSelectorLayoutId.BACKGROUND)
                    .shadow(2.dp, CircleShape)
                    .clip(CircleShape)
                    .background(colors.primary),
            )
        },
        modifier = modifier
            .clip(CircleShape)
            .border(1.dp, colors.border, CircleShape)
            .background(colors.primaryContainer)
            .padding(Dimens.xSmall),
        measurePolicy = measurePolicy,
    )
}

/**
 * Sheet for picking a quantity from 1 to 999 with a carousel. Confirming reports the choice only
 * if it differs from maxQuantity, then always closes.
 */
@Composable
fun QuantityPickerSheet(
    maxQuantity: Int,
    onQuantitySelected: (Int) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keeps the starting quantity in the 1 to 999 range. maxQuantity 0 gives 1, 1500 gives 999,
    // and 5 stays 5.
    val initialQuantity = remember { maxQuantity.coerceIn(1, 999) }
    val options = remember { (1..999).toImmutableList() }
    // options[i] is i + 1, so this reads back the starting quantity itself and begins the carousel
    // on it.
    val selectedQuantity = remember { mutableIntStateOf(options[initialQuantity - 1]) }
    // Reads the state when called, so it sees the latest carousel value. With maxQuantity 5,
    // confirming 5 only closes the sheet; confirming 7 reports 7 and then closes.
    val onConfirm: () -> Unit = remember {
        {
            if (selectedQuantity.intValue != maxQuantity) {
                onQuantitySelected(selectedQuantity.intValue)
            }
            onCloseClick()
        }
    }

    SheetContainer(
        title = stringResource(2131755783),
        onCloseClick = onCloseClick,
        modifier = modifier,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The carousel uses selectedValue only for its starting page. From then on it pushes
            // each page change back into selectedQuantity.
            ProductCarousel(
                selectedValue = selectedQuantity.intValue,
                values = options,
                onValueSelected = { selectedQuantity.intValue = it },
                modifier = Modifier,
            )
            IconButton(onClick = onConfirm) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

/**
 * Full-width text with no ripple on tap. Its spoken description is a formatted string built around
 * the shown text, and the given alpha is applied in the graphics layer.
 */
@Composable
fun ResultCountLabel(
    text: String,
    color: Color,
    alpha: Float,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val description = stringResource(2131755786, text)
    val style = BodyStyles.regular.copy(color = color)
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick)
            .semantics { contentDescription = description }
            .graphicsLayer { this.alpha = alpha },
        style = style,
    )
}

/**
 * Search field plus an overflow button. The button shows only while the field is unfocused and the
 * query is empty, and it calls onMoreActionsClick. The search action toggles focus.
 */
@Composable
fun SearchBar(
    query: String,
    isFocused: Boolean,
    onSearchQuery: (String) -> Unit,
    onMoreActionsClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    searchTag: TestTag,
    moreIconTag: TestTag,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: String? = null,
) {
    val colors = LocalThemeColors.current
    val menuExpanded = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .dismissKeyboardOnTap(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the field take whatever width the overflow button leaves, including the
        // full row while the button is hidden.
        var fieldModifier = Modifier.weight(1f).focusRequester(focusRequester)
        if (placeholder != null) {
            // A content description is added only when a placeholder is given.
            fieldModifier = fieldModifier.semantics { contentDescription = placeholder }
        }
        // On search, a focused field closes the menu flag and clears focus; an unfocused field
        // requests focus through the requester attached above.
        SearchField(
            hint = stringResource(2131755201),
            query = query,
            onQueryChange = { onSearchQuery(it) },
            onFocusChanged = onFocusChanged,
            testTag = searchTag,
            modifier = fieldModifier,
            onSearch = {
                if (isFocused) {
                    menuExpanded.value = false
                    focusManager.clearFocus()
                } else {
                    focusRequester.requestFocus()
                }
            },
        )
        // Hidden while typing or while any text is entered.
        AnimatedVisibility(visible = !isFocused && query.isEmpty()) {
            IconButton(
                onClick = {
                    menuExpanded.value = true
                    onMoreActionsClick()
                },
                modifier = Modifier
                    .testTag(moreIconTag),
                enabled = enabled,
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null, tint = colors.icon)
            }
        }
    }
}

/**
 * Shows a SearchProduct as a search-type ProductCard keyed by the product. No image is passed, the
 * mode is always ENABLED, the price is the market price, and the card is editable.
 */
@Composable
fun SearchResultRow(
    item: SearchProduct,
    onClick: (SearchProduct) -> Unit,
    onQuickEditClick: (SearchProduct) -> Unit,
    onQuantityClick: (SearchProduct) -> Unit,
    onIncreaseClick: (SearchProduct) -> Unit,
    onDecreaseClick: (SearchProduct) -> Unit,
    modifier: Modifier,
    viewMode: ViewMode,
    showDivider: Boolean = false,
) {
    val itemType = ItemType.SEARCH
    ProductCard(
        productKey = item.toProductKey(),
        title = item.name,
        details = ProductCardDetails(
            imageUrl = null,
            rarity = item.rarity,
            number = item.number,
            condition = item.condition,
            printing = item.printing,
            language = item.language,
        ),
        subtitle = item.setName,
        quantity = item.quantity,
        price = item.marketPrice,
        mode = ProductItemMode.ENABLED,
        itemType = itemType,
        showDivider = showDivider,
        onClick = { onClick(item) },
        onQuickEditClick = { onQuickEditClick(item) },
        onQuantityClick = { onQuantityClick(item) },
        onIncreaseClick = { onIncreaseClick(item) },
        onDecreaseClick = { onDecreaseClick(item) },
        modifier = modifier,
        priceType = PriceType.MARKET_PRICE,
        viewMode = viewMode,
        isReadOnly = false,
    )
}

/**
 * Generic chip whose label comes from labelMapper. Background and border colours animate with
 * selected, while the text colour stays as given. Clicks are throttled and pass the option back.
 */
@Composable
fun <T> FilterChip(
    option: T,
    labelMapper: @Composable (T) -> String,
    selected: Boolean,
    onClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = appColors().textPrimary,
    fontStyle: FontStyle = FontStyle.Normal,
) {
    val colors = appColors()
    // Both colours fade between the selected and normal palette instead of jumping when selected
    // changes.
    val background = animateColorAsState(if (selected) colors.selectedBackground else colors.surface)
    val borderColor = animateColorAsState(if (selected) colors.selectedBorder else colors.border)
    val label = labelMapper(option)
    val style = LabelStyles.bold.copy(fontStyle = fontStyle)
    Text(
        text = label,
        modifier = modifier
            .clip(CircleShape)
            .border(Dimens.hairline, borderColor.value, CircleShape)
            .background(background.value, CircleShape)
            .padding(horizontal = Dimens.mediumSmall, vertical = Dimens.small)
            .throttledClickable(onClick = { onClick(option) }),
        color = textColor,
        style = style,
    )
}

/**
 * Same as SearchResultRow, but for a SearchSku: it is keyed by the sku and passes the item's
 * image.
 */
@Composable
fun SearchResultRowCompact(
    item: SearchSku,
    onClick: (SearchSku) -> Unit,
    onQuickEditClick: (SearchSku) -> Unit,
    onQuantityClick: (SearchSku) -> Unit,
    onIncreaseClick: (SearchSku) -> Unit,
    onDecreaseClick: (SearchSku) -> Unit,
    modifier: Modifier,
    viewMode: ViewMode,
    showDivider: Boolean = false,
) {
    val itemType = ItemType.SEARCH
    ProductCard(
        productKey = item.toSkuKey(),
        title = item.name,
        details = ProductCardDetails(
            imageUrl = item.imageUrl,
            rarity = item.rarity,
            number = item.number,
            condition = item.condition,
            printing = item.printing,
            language = item.language,
        ),
        subtitle = item.setName,
        quantity = item.quantity,
        price = item.marketPrice,
        mode = ProductItemMode.ENABLED,
        itemType = itemType,
        showDivider = showDivider,
        onClick = { onClick(item) },
        onQuickEditClick = { onQuickEditClick(item) },
        onQuantityClick = { onQuantityClick(item) },
        onIncreaseClick = { onIncreaseClick(item) },
        onDecreaseClick = { onDecreaseClick(item) },
        modifier = modifier,
        priceType = PriceType.MARKET_PRICE,
        viewMode = viewMode,
        isReadOnly = false,
    )
}

/**
 * Swipe-to-reveal container. The foreground surface moves horizontally by offsetX: a positive
 * offset uncovers startContent on the left and a negative one uncovers endContent on the right.
 * Each side's reveal fraction is animated and drives that action's alpha and focusability. Drags,
 * arrow keys and the reveal callbacks given to content all open or close it and report the result
 * through onRevealStateChange.
 */
@Composable
fun DualSliderContainer(
    content: @Composable (startProgress: Float, endProgress: Float, revealStart: () -> Unit, revealEnd: () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = Shapes.card,
    enabled: Boolean,
    revealed: Boolean,
    startContent: (@Composable (Modifier, Float) -> Unit)? = null,
    endContent: (@Composable (Modifier, Float) -> Unit)?,
    onRevealStateChange: (Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val offsetX = remember { Animatable(0f) }
    val startWidth = remember { mutableFloatStateOf(0f) }
    val endWidth = remember { mutableFloatStateOf(0f) }
    // A parent can only close the container this way: revealed false slides it shut and reports
    // false, but revealed true does not open it.
    LaunchedEffect(revealed) {
        if (!revealed && offsetX.value != 0f) {
            offsetX.animateTo(0f)
            onRevealStateChange(false)
        }
    }

    val startRevealWidth = startWidth.floatValue
    val endRevealWidth = endWidth.floatValue
    // Fraction of the start action uncovered. With a width of 200 and an offset of 50 it is 0.25;
    // it is capped at 1 and is 0 while the offset is not positive.
    val startTarget = if (offsetX.value > 0f) {
        (offsetX.value / startRevealWidth).coerceIn(0f, 1f)
    } else {
        0f
    }
    // Both fractions are smoothed with a tween. Reading offsetX.value here makes this composable
    // recompose as the offset moves.
    val startProgressState = animateFloatAsState(startTarget, animationSpec = tween())
    val endProgressState = animateFloatAsState(
        if (offsetX.value < 0f) (-offsetX.value / endRevealWidth).coerceIn(0f, 1f) else 0f,
        animationSpec = tween(),
    )
    val startProgress = startProgressState.value
    val endProgress = endProgressState.value

    val dragScope = rememberCoroutineScope()
    // Half of each action's width is the point past which a drag snaps open
    val startThreshold = remember(startRevealWidth) { mutableFloatStateOf(startRevealWidth / 2f) }
    val endThreshold = remember(endRevealWidth) { mutableFloatStateOf(endRevealWidth / 2f) }
    // Follows the finger, clamped between minus the end width and the start width. With widths of
    // 120 and 80, offset 100 plus 50 gives 120, and -60 minus 40 gives -80.
    val onDrag: (Float) -> Unit = remember(dragScope, offsetX, endRevealWidth, startRevealWidth) {
        { delta ->
            dragScope.launch {
                offsetX.snapTo((offsetX.value + delta).coerceIn(-endRevealWidth, startRevealWidth))
            }
        }
    }
    // On release the container snaps fully open on whichever side passed its half-width threshold,
    // otherwise it closes, and each case reports its result. With a start width of 120, releasing
    // at 70 opens to 120 and releasing at 40 closes; with an end width of 80, releasing at -50
    // opens to -80.
    val onDragEnd: () -> Unit = remember(
        dragScope, offsetX, startThreshold, startRevealWidth, endThreshold, endRevealWidth, onRevealStateChange,
    ) {
        {
            dragScope.launch {
                when {
                    offsetX.value > startThreshold.floatValue -> {
                        offsetX.animateTo(startRevealWidth)
                        onRevealStateChange(true)
                    }

                    offsetX.value < -endThreshold.floatValue -> {
                        offsetX.animateTo(-endRevealWidth)
                        onRevealStateChange(true)
                    }

                    else -> {
                        offsetX.animateTo(0f)
                        onRevealStateChange(false)
                    }
                }
            }
        }
    }

    // Rebuilt when either width changes, so the actions handed to content animate to the widths as
    // currently measured.
    val revealActions = remember(startRevealWidth, endRevealWidth) {
        val revealStartAction: () -> Unit = {
            scope.launch {
                offsetX.animateTo(startRevealWidth)
                onRevealStateChange(true)
            }
        }
        val revealEndAction: () -> Unit = {
            scope.launch {
                offsetX.animateTo(-endRevealWidth)
                onRevealStateChange(true)
            }
        }
        Pair(revealStartAction, revealEndAction)
    }
    val revealStart = revealActions.first
    val revealEnd = revealActions.second

    // True once the fraction is above 0. It is used to let an action take focus only while it is
    // at least partly uncovered.
    val isStartVisible = remember(startProgress) { derivedStateOf { startProgress > 0f } }
    val isEndVisible = remember(endProgress) { derivedStateOf { endProgress > 0f } }
    // Slides the surface back to 0 and then reports closed.
    val close: () -> Unit = remember(scope, offsetX, onRevealStateChange) {
        {
            scope.launch {
                offsetX.animateTo(0f)
                onRevealStateChange(false)
            }
        }
    }

    // Min intrinsic height lets the fillMaxHeight action contents match the foreground height. The
    // actions are drawn first, so the surface covers them at offset 0.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        if (startContent != null) {
            // The action is laid out even at alpha 0, so its width is measured before any drag and
            // sets the clamp range and thresholds.
            startContent(
                Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterStart)
                    .onGloballyPositioned { startWidth.floatValue = it.size.width.toFloat() }
                    .alpha(startProgress)
                    .focusProperties { canFocus = isStartVisible.value },
                startProgress,
            )
        }
        if (endContent != null) {
            endContent(
                Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
                    .onGloballyPositioned { endWidth.floatValue = it.size.width.toFloat() }
                    .alpha(endProgress)
                    .focusProperties { canFocus = isEndVisible.value },
                endProgress,
            )
        }
        val surfaceColor = LocalThemeColors.current.primary
        // Captured per composition for use in the key handler below.
        val startShown = isStartVisible.value
        val endShown = isEndVisible.value
        // pointerInput restarts when enabled or a width changes. When disabled, no drag detector
        // is installed.
        Surface(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .pointerInput(enabled, startRevealWidth, endRevealWidth) {
                    if (enabled) {
                        detectHorizontalDragGestures(onDragEnd = onDragEnd) { change, dragAmount ->
                            change.consume()
                            onDrag(dragAmount)
                        }
                    }
                }
                .onKeyEvent { event ->
                    if (event.type != KeyEventType.KeyUp) return@onKeyEvent false
                    // Only key-up events count. Left closes an open start action or else opens the
                    // end action; Right does the mirror, and both consume the event.
                    when (event.key) {
                        Key.DirectionLeft -> {
                            if (startShown) close() else revealEnd()
                            true
                        }

                        Key.DirectionRight -> {
                            if (endShown) close() else revealStart()
                            true
                        }

                        else -> false
                    }
                },
            shape = shape,
            color = surfaceColor,
        ) {
            // Content gets both fractions and the reveal actions, so it can fade itself or open a
            // side from its own controls.
            content(startProgress, endProgress, revealStart, revealEnd)
        }
    }
}

/**
 * Pill button with a label and an optional count badge, coloured by isSelected. Without a count, a
 * trailing spacer keeps the end padding equal to the start padding; a count of 0 still shows a
 * badge.
 */
@Composable
fun CountBadgeButton(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    count: Int?,
) {
    val colors = LocalThemeColors.current
    val backgroundColor = if (isSelected) colors.primaryVariant else colors.primary
    val textColor = if (isSelected) colors.onSecondaryContainer else colors.textPrimary
    val badgeColor = if (isSelected) colors.secondaryContainer else colors.primaryContainer
    val badgeTextColor = if (isSelected) colors.onSecondaryContainer else colors.textPrimary
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 40.dp)
            .clip(CircleShape)
            .throttledClickable(onClick = onClick)
            .padding(vertical = Dimens.small),
        horizontalArrangement = Arrangement.spacedBy(Dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(Dimens.medium))
        Text(text = label, color = textColor, style = LabelStyles.regular)
        if (count != null) {
            Box(
                modifier = Modifier
                    .padding(end = Dimens.smallMedium)
                    .background(badgeColor, CircleShape)
                    .sizeIn(minHeight = Dimens.mediumLarge)
                    .padding(horizontal = Dimens.small),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = count.toString(), color = badgeTextColor, style = LabelStyles.regular)
            }
        } else {
            Spacer(Modifier.width(Dimens.medium))
        }
    }
}

/**
 * Small clickable chip that is highlighted when active. When disabled, clicks are turned off and
 * the alpha applied before the background dims the whole chip to half.
 */
@Composable
fun PriceLabel(
    label: String,
    isActive: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalThemeColors.current
    val textColor = if (isActive) colors.onPrimaryContainer else colors.textPrimary
    val background = if (isActive) colors.primaryContainer else colors.surface
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 32.dp, minHeight = 32.dp)
            .clip(Shapes.chip)
            .throttledClickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f)
            .background(background)
            .padding(horizontal = Dimens.small, vertical = Dimens.xSmall),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = label, color = textColor, style = LabelStyles.bold)
    }
}

/**
 * Wraps one FilterChip per option onto as many lines as needed. The chip whose option equals
 * selected is highlighted. While disabled, taps are dropped but the chips look the same. optionTag
 * may give null for an option.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> LabelSelector(
    options: ImmutableList<T>,
    selected: T,
    labelMapper: @Composable (T) -> String,
    onClick: (T) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    optionTag: (T) -> TestTag?,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.small),
        verticalArrangement = Arrangement.spacedBy(Dimens.small),
    ) {
        options.forEach { option ->
            FilterChip(
                option = option,
                labelMapper = labelMapper,
                selected = option == selected,
                onClick = { if (enabled) onClick(it) },
                modifier = Modifier.optionalTestTag(optionTag(option)),
            )
        }
    }
}

/**
 * Only the SELECTED and NOT_SELECTED modes count as selectable; every other mode returns false.
 */
fun ProductItemMode.isSelectable(): Boolean {
    return this == ProductItemMode.SELECTED || this == ProductItemMode.NOT_SELECTED
}

/**
 * Builds the card key from id and sku, the same way ProductSummary.toKey does. ProductItemCard
 * uses it.
 */
fun ProductItem.toBounds(): ProductKey = ProductKey(id, sku)

fun ProductSummary.toKey(): ProductKey = ProductKey(id, sku)
