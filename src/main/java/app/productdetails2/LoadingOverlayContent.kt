/*
 * Lays out the product details screen: a top bar, a divider and a vertically scrolling column with
 * the image carousel and title, plus the variants list, section tabs and animated section content
 * once a header is present. While a header is present, it also overlays a listings button at the
 * bottom of the caller's Box, with a gradient fading the content behind it. The button writes its
 * measured size into the shared buttonSize state. The gradient height and a trailing spacer in the
 * scrolling column read that size back, so the last section can scroll clear of the button.
 */
package app.productdetails2

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.collection.ui.CollectionProductsTopBar
import app.collection.ui.ProductTitle
import app.collection.ui.ProductVariantsList
import app.collection.ui.ShopListingsButtonSection
import app.collection.ui.TypeTabRow
import app.collection.ui.productCarousel
import app.collection3.PreferredVariant
import app.collection3.ProductKey
import app.theme.AppColors
import app.theme.Dimens
import app.util.noParentPadding
import app.util.pxToDp

/**
 * Receives all state and callbacks through the constructor, so invoke only arranges them;
 * buttonSize is the one mutable input, written by the overlay and read by the scrolling content on
 * later recompositions.
 */
class LoadingOverlayContent(
    private val headerState: HeaderState,
    private val onBackClick: () -> Unit,
    private val colors: AppColors,
    private val carouselState: SwapState,
    private val onCarouselItemClick: (ProductCarouselItem) -> Unit,
    private val onCarouselItemShown: (ProductCarouselItem) -> Unit,
    private val variantsState: VariantsState,
    private val onVariantSelected: (PreferredVariant) -> Unit,
    private val onQuantityChange: (PreferredVariant, Int) -> Unit,
    private val onListCollapse: () -> Unit,
    private val onAddToCollection: (ProductKey, PreferredVariant, Int) -> Unit,
    private val onVariantClick: (PreferredVariant) -> Unit,
    private val selectedSection: ProductDetailsSection,
    private val onSectionSelect: (ProductDetailsSection) -> Unit,
    private val cameraBindListener: CameraBindListener,
    private val onSectionAction: () -> Unit,
    private val productDetailsListener: ProductDetailsListener,
    private val variantComparisonState: VariantComparisonState,
    private val historicalTableState: HistoricalTableState,
    private val onHistoricalTableChange: (HistoricalTableState) -> Unit,
    private val priceSectionState: PriceSectionState,
    private val mtgProductData: MtgProductData,
    private val onPriceSectionChange: (PriceSectionState) -> Unit,
    private val buttonSize: MutableState<IntSize>,
    private val onShopListingsClick: () -> Unit,
) {
    /**
     * Takes the parent BoxScope because the column and the overlay are emitted as siblings into
     * the caller's Box, and the overlay needs that scope to align itself to the bottom.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Read once here so both ends of the overlay gradient use the same primary background
        // color, only changing alpha from transparent to opaque.
        val primaryBgColor = colors.colorBgPrimary
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CollectionProductsTopBar(onBackClick = onBackClick)

            HorizontalDivider(color = colors.colorBorderPrimary)

            Column(
                modifier =
                    Modifier.fillMaxSize()
                        .padding(horizontal = Dimens.inset)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The carousel gets a fixed 368 dp height on the secondary background, and its
                // click and shown callbacks are forwarded unchanged.
                productCarousel(
                    carouselState,
                    onCarouselItemClick,
                    onCarouselItemShown,
                    noParentPadding()
                        .fillMaxWidth()
                        .height(368.dp)
                        .background(colors.colorBgSecondary, RectangleShape),
                )

                Spacer(modifier = Modifier.height(Dimens.gap))

                ProductTitle(headerState, Modifier.fillMaxWidth())

                // Until the header leaves HeaderNone, only the carousel and title are shown; the
                // same check below also keeps the listings overlay hidden.
                if (headerState !is HeaderNone) {
                    Spacer(modifier = Modifier.height(Dimens.inset))

                    ProductVariantsList(
                        variantsState,
                        onVariantSelected,
                        onQuantityChange,
                        onListCollapse,
                        onAddToCollection,
                        onVariantClick,
                        Modifier.fillMaxWidth(),
                    )

                    Spacer(modifier = Modifier.height(Dimens.inset))

                    HorizontalDivider(noParentPadding(), color = colors.colorBorderPrimary)

                    Spacer(modifier = Modifier.height(Dimens.gap))

                    TypeTabRow(selectedSection, onSectionSelect, Modifier.fillMaxWidth())

                    Spacer(modifier = Modifier.height(Dimens.gap))

                    // Keying content by the section's class means a new section instance of the
                    // same class updates in place without a transition; only a change of class
                    // animates between contents.
                    AnimatedContent(
                        targetState = selectedSection,
                        contentKey = { it::class },
                    ) { section ->
                        ProductDetailsSectionContent(
                            cameraBindListener,
                            onSectionAction,
                            productDetailsListener,
                            variantComparisonState,
                            historicalTableState,
                            onHistoricalTableChange,
                            priceSectionState,
                            mtgProductData,
                            onPriceSectionChange,
                        )(this, section)
                    }

                    // Leaves room so the last section can scroll above the overlaid listings button.
                    Spacer(modifier = Modifier.height(pxToDp(buttonSize.value.height)))
                }
            }
        }
        // Emitted after the column, so inside the caller's Box the overlay draws on top of the
        // scrolling content.
        if (headerState !is HeaderNone) {
            // IntrinsicSize.Min limits this Box to its children's minimum intrinsic height, so the
            // fillMaxSize gradient below covers only the button section's height rather than the
            // whole screen.
            Box(
                modifier =
                    with(scope) { Modifier.align(Alignment.BottomCenter) }
                        .height(IntrinsicSize.Min),
            ) {
                // Fades the scrolling content out behind the listings button.
                val listingsButtonGradient =
                    Brush.linearGradient(
                        listOf(
                            primaryBgColor.copy(alpha = 0.0f),
                            primaryBgColor,
                        ),
                        start = Offset.Zero,
                        end = Offset(0.0f, buttonSize.value.height.toFloat()),
                    )
                val density = LocalDensity.current
                // Picks the smaller inset when the navigation bar is short or absent; for example,
                // a 48 dp bar exceeds 24 dp and selects Dimens.bottomInset, while a 16 dp bar
                // keeps Dimens.inset.
                val bottomPadding =
                    if (pxToDp(WindowInsets.navigationBars.getBottom(density)) <= 24.dp) {
                        Dimens.inset
                    } else {
                        Dimens.bottomInset
                    }
                Box(modifier = Modifier.fillMaxSize().background(listingsButtonGradient))
                // onSizeChanged comes first in the chain, so the reported size includes the
                // navigation bar padding and both paddings after it, which is the full height the
                // scrolling spacer reserves.
                ShopListingsButtonSection(
                    Modifier.onSizeChanged { buttonSize.value = it }
                        .navigationBarsPadding()
                        .padding(top = Dimens.buttonTopGap, bottom = bottomPadding)
                        .padding(horizontal = Dimens.gap),
                    onShopListingsClick,
                )
            }
        }
    }
}
