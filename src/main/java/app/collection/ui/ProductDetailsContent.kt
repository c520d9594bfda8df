/*
 * Renders a product carousel that animates between a loading indicator and a horizontal pager of
 * product images. productCarousel picks the view from the swap state. productCarouselSection keeps
 * the pager and the state's focused product in step both ways, reporting the current page through
 * onProductFocused and scrolling when the focused id changes.
 */
package app.collection.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.productdetails2.Loaded as LoadedState2
import app.productdetails2.ProductCarouselItem
import app.productdetails2.SwapState
import app.theme.Dimens
import app.ui.compose.DividerBox as LoadingIndicator
import coil.compose.AsyncImage
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.coroutines.launch

/**
 * Falls back to the placeholder card when the image fails to load; the click has no indication, so
 * taps show no ripple, and alpha fades the whole image through a graphics layer.
 */
@Composable
private fun productInfoRow(
    imageUrl: String,
    contentDescription: String,
    alpha: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .graphicsLayer { this.alpha = alpha },
        error = painterResource(id = R.drawable.product_image_placeholder_card),
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun previewProductDetails() {
}

/**
 * The test tag lets UI tests tell the loading state from the loaded pager.
 */
@Composable
private fun productsLoading() {
    LoadingIndicator(
        modifier = Modifier
            .testTag(ProductDetailsTestTag.LoadingProducts)
            .fillMaxSize(),
    )
}

@Composable
internal fun productCarousel(
    carousel: SwapState,
    onProductImageClick: (ProductCarouselItem) -> Unit,
    onProductFocused: (ProductCarouselItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keying on the state's class runs the transition only when the state changes type, such as
    // loading to loaded, not when a loaded state's data changes.
    AnimatedContent(
        targetState = carousel,
        modifier = modifier,
        contentKey = { it::class },
    ) { state ->
        when (state) {
            is LoadedState2 -> productCarouselSection(state, onProductImageClick, onProductFocused)
            else -> productsLoading()
        }
    }
}

@Composable
private fun productCarouselSection(
    state: LoadedState2,
    onProductImageClick: (ProductCarouselItem) -> Unit,
    onProductFocused: (ProductCarouselItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val products = state.items.filterIsInstance<ProductCarouselItem>()
    val focusedId = state.focusedProductId
    val coroutineScope = rememberCoroutineScope()
    // The starting page is the focused product's index, or 0 when it is absent: ids [4, 7, 9] give
    // page 1 for focus 7 and page 0 for focus 5. rememberPagerState reads it only on first
    // composition.
    val selectedIndex = products.indexOfFirst { it.productId == focusedId }.takeIf { it != -1 } ?: 0
    val pagerState = rememberPagerState(
        initialPage = selectedIndex,
    ) { products.size }

    // Reports the current page's product as focused whenever the page changes; getOrNull skips the
    // report when the list is empty.
    LaunchedEffect(pagerState.currentPage) {
        products.getOrNull(pagerState.currentPage)?.let {
            onProductFocused(it)
        }
    }

    // This keeps -1 for a missing focus, so the effect below skips scrolling instead of jumping to
    // page 0. The currentPage check avoids a redundant scroll when the focus change came from a
    // swipe.
    val focusedIndex = products.indexOfFirst { it.productId == focusedId }
    LaunchedEffect(focusedIndex) {
        if (focusedIndex != -1 && pagerState.currentPage != focusedIndex) {
            pagerState.scrollToPage(page = focusedIndex)
        }
    }

    // The 62dp side padding leaves neighbouring pages visible, and the negative spacing makes them
    // overlap the centre page. Product-id keys keep each page tied to its product when the list
    // changes.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxHeight(),
        contentPadding = PaddingValues(
            horizontal = 62f.dp,
            vertical = Dimens.verticalSpacing,
        ),
        pageSpacing = -Dimens.spacing,
        flingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(0),
        ),
        key = { index: Int ->
            products[index].productId.toString()
        },
    ) { page: Int ->
        val product = products[page]
        // Only the current page is fully opaque; neighbours are drawn at half alpha.
        productInfoRow(
            imageUrl = product.productImageUrl,
            contentDescription = product.contentDescription,
            alpha = if (page == pagerState.currentPage) 1f else 0.5f,
            onClick = {
                // A tap on a neighbouring page brings it to the centre first
                if (page == pagerState.currentPage) {
                    onProductImageClick(product)
                } else {
                    // animateScrollToPage suspends, so it runs in the remembered scope; this tap
                    // is not forwarded to onProductImageClick.
                    coroutineScope.launch { pagerState.animateScrollToPage(page) }
                }
            },
        )
    }
}
