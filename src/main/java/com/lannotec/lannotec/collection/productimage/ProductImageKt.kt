/*
 * Shows a full-screen product image viewer whose card turns over to show its back side.
 * ProductImageComponent reads the current ProductImage from the screen component and passes it to
 * FlippableProductImageRoot. The root keeps a saved flipped flag and preloads the back image with
 * Coil. It offers the flip button only after that load succeeds. FlippableProductImage animates
 * the turn and picks which side's ProductImageCaption to draw. Each caption blurs an interim image
 * over the main one until the main image succeeds or fails, and CloseButton sends the close click
 * back to the component.
 */
package com.lannotec.lannotec.collection.productimage

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import app.theme.Dimens
import effect.ScreenEffect
import app.theme.IconSizes as IconSize
import image.RemoteImage
import image.isImageCached
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import app.productimage.ProductItemImage as ProductImage
import app.productimage.ProductImageComponent as ProductImageScreenComponent
import screen.screenContent
import app.theme.LocalTcgColors as LocalColors
import app.theme.TextStyles

/**
 * The whole pill is a single click target with one content description from resources. The icon
 * below has a null description, so a screen reader hears only the pill's label. The click comes
 * after the clip, so its ripple stays inside the circle.
 */
@Composable
fun ErrorPlaceholder(onClick: () -> Unit, modifier: Modifier) {
    val colors = LocalColors.current
    val description = stringResource(R.string.image_error_description)

    Row(
        modifier = modifier
            .border(Dimens.borderWidth, colors.border, CircleShape)
            .clip(CircleShape)
            .background(colors.backgroundSecondary)
            .semantics { contentDescription = description }
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.edgePadding, vertical = Dimens.verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.image_error_retry),
            color = colors.textSecondary,
            style = TextStyles.label,
        )
        Spacer(modifier = Modifier.width(Dimens.gap))
        val painter = painterResource(R.drawable.product_image_loading)
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(IconSize.retry).padding(Dimens.iconPadding),
            tint = colors.textSecondary,
        )
    }
}

/**
 * A spacer of the button's last measured height stands in while the flip button is hidden, so the
 * layout does not jump when the button appears or leaves.
 */
@Composable
fun FlipButtonSection(
    showCloseButton: Boolean,
    isFlipped: Boolean,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button's measured height, which the spacer keeps while the button is hidden.
    val buttonHeight = remember { mutableIntStateOf(0) }
    // Converts the stored pixel height back to dp for the spacer.
    val density = LocalDensity.current
    // The target is a Boolean, so this animates between the button and a spacer. The button shows
    // only while the back image is loaded and the button is not hidden.
    AnimatedContent(
        targetState = showCloseButton && !isFlipped,
        modifier = modifier,
        label = "flip button section animation",
    ) { visible ->
        if (visible) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The size is recorded before the padding in the chain, so it includes the top
                // padding. Until the button has been laid out once, the stored height is 0 and the
                // spacer takes no room.
                FlipButton(
                    modifier = Modifier
                        .onSizeChanged { buttonHeight.intValue = it.height }
                        .padding(top = Dimens.flipButtonTopPadding)
                        .testTag(ProductImageTestTag.Button.Flip),
                    onClick = onCloseClick,
                )
            }
        } else {
            // For example, a button measured at 120 px on a density of 2.5 gives a 48 dp spacer.
            Spacer(modifier = Modifier.height(with(density) { buttonHeight.intValue.toDp() }).fillMaxWidth())
        }
    }
}

/** The button that turns the product image to its other side. */
@Composable
fun FlipButton(modifier: Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // With a null description, this button carries no spoken label of its own.
        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
    }
}

/**
 * The modifier goes to the rotating box, and cardModifier goes to each side's images.
 */
@Composable
fun FlippableProductImage(
    productImage: ProductImage,
    flipped: Boolean,
    modifier: Modifier,
    cardModifier: Modifier,
) {
    // Turns between 0° and 180° over 600 ms. Toggling during a turn animates from the current
    // angle rather than restarting.
    val rotation = animateFloatAsState(
        targetValue = if (flipped) 180f else 0f,
        animationSpec = tween(600),
    )
    // The front side stays visible until the card has turned half way.
    val showFront by remember { derivedStateOf { rotation.value <= 90f } }
    Box(
        modifier = modifier.graphicsLayer { rotationY = rotation.value },
        contentAlignment = Alignment.Center,
    ) {
        // At 90° the front is still drawn. At 91° the back is drawn with the box's 91° plus its
        // own 180°, a net 271°, which faces the viewer without mirroring.
        if (showFront) {
            // The front uses frontProductImageUrl as the main image and frontProductCachedImageUrl
            // as the interim one.
            ProductImageCaption(
                title = productImage.frontProductImageUrl,
                url = productImage.frontProductCachedImageUrl,
                tag = ProductImageTestTag.FrontImage(productImage.productId),
                smallTag = ProductImageTestTag.CachedFrontImage(productImage.productId),
                cardModifier = cardModifier,
            )
        } else {
            ProductImageCaption(
                title = productImage.backProductImageUrl,
                url = productImage.backProductSmallImageUrl,
                tag = ProductImageTestTag.BackImage(productImage.productId),
                smallTag = ProductImageTestTag.BackImageSmall(productImage.productId),
                // Mirrors the back side so it reads correctly after the flip.
                cardModifier = cardModifier.graphicsLayer { rotationY = 180f },
            )
        }
    }
}

/**
 * title is the URL of the main image, and url is the image shown over it while the main one loads.
 */
@Composable
fun ProductImageCaption(
    title: String,
    url: String,
    tag: ProductImageTestTag,
    smallTag: ProductImageTestTag,
    modifier: Modifier = Modifier,
    cardModifier: Modifier,
) {
    val context = LocalContext.current
    // Checked once per caption. The flip swaps captions through if/else, so each side gets its own
    // remembered values when it enters composition.
    val isCached = remember { isImageCached(context, title) }
    // A cached main image starts unblurred with no interim image. An uncached one starts blurred
    // with the interim image on top.
    var showTitle by remember { mutableStateOf(!isCached) }
    // Despite its name, this value is the blur radius, animated over 300 ms between the loading
    // and loaded sizes.
    val titleScale by animateDpAsState(
        targetValue = if (showTitle) Dimens.imageBlurLoading else Dimens.imageBlurLoaded,
        animationSpec = tween(300),
    )
    // The blur covers the whole box, both the main image and any interim image.
    Box(modifier = modifier.blur(titleScale)) {
        // Success and error both clear showTitle, so the blur lifts and the interim image is
        // removed in either case.
        RemoteImage(
            url = title,
            contentDescription = stringResource(R.string.product_image_description),
            modifier = cardModifier.testTag(tag),
            placeholder = painterResource(R.drawable.product_image_placeholder_card),
            onSuccess = { showTitle = false },
            onError = { showTitle = false },
            contentScale = ContentScale.Fit,
        )
        if (showTitle) {
            // Drawn after the main image in the same box, so it sits on top until showTitle turns
            // false.
            RemoteImage(
                url = url,
                contentDescription = stringResource(R.string.product_image_description),
                modifier = cardModifier.testTag(smallTag),
                placeholder = painterResource(R.drawable.product_image_placeholder_card),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Fills the width so that TopEnd puts the button in the top end corner, inside the edge padding.
 */
@Composable
fun CloseButton(
    onCloseClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalColors.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.edgePadding,
                top = Dimens.edgePadding,
                end = Dimens.edgePadding,
                bottom = Dimens.gap,
            ),
    ) {
        // The background, the border and the button shape all use CircleShape, so the fill,
        // outline and ripple match.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .size(IconSize.closeButton)
                .background(colors.backgroundSecondary, CircleShape)
                .border(Dimens.borderWidth, colors.border, CircleShape)
                .testTag(ProductImageTestTag.Button.Close)
                .align(Alignment.TopEnd),
            shape = CircleShape,
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = colors.textSecondary,
            )
        }
    }
}

@Composable
fun ProductImageComponent(
    component: ProductImageScreenComponent,
    modifier: Modifier = Modifier,
) {
    // subscribeAsState turns the component's state into Compose state, so a new ProductImage
    // recomposes the screen.
    val productImage = component.state(ProductImage::class).subscribeAsState().value
    FlippableProductImageRoot(productImage, component::onCloseClick, modifier)
}

@Composable
fun FlippableProductImageRoot(
    productImage: ProductImage,
    onCloseClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalColors.current
    // rememberSaveable keeps the turned side across configuration changes. The back image request
    // is rebuilt after such a change.
    var flipped by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // The request is rebuilt only when the back URL changes, which keeps the painter from
    // restarting its load on every recomposition. The painter is never drawn, so the request
    // names its size itself; without one it would wait for a draw size and never load.
    val backImageRequest = remember(productImage.backProductSmallImageUrl) {
        ImageRequest.Builder(context).data(productImage.backProductSmallImageUrl).size(Size.ORIGINAL).build()
    }
    // Loads the back side up front; flipping is only offered once it is available.
    val backImagePainter = rememberAsyncImagePainter(model = backImageRequest)
    val backImageState = backImagePainter.state
    // Only Success counts. Loading, Error and Empty states all keep the flip button hidden.
    val backImageLoaded = backImageState is AsyncImagePainter.State.Success
    // Starts false and is passed as isFlipped, so the flip button shows as soon as the back image
    // has loaded.
    val hideFlipButton = remember { mutableStateOf(false) }
    ScreenEffect()
    Box(
        modifier = modifier
            .screenContent()
            .fillMaxSize()
            .background(colors.background)
            .systemBarsPadding(),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(Dimens.edgePadding)
                .padding(top = Dimens.topPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A weight with fill set to false lets the image take up to the space left after the
            // flip section without being stretched to fill it.
            Box(
                modifier = Modifier.weight(1f, fill = false).fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Both the rotating box and the card images get a plain Modifier here.
                FlippableProductImage(productImage, flipped, Modifier, Modifier)
            }
            // Each press of the flip button toggles flipped, which drives the rotation in
            // FlippableProductImage.
            FlipButtonSection(
                showCloseButton = backImageLoaded,
                isFlipped = hideFlipButton.value,
                onCloseClick = { flipped = !flipped },
            )
        }
        // Placed after the column in the outer box, so it draws above the image at the top of the
        // screen.
        CloseButton(
            onCloseClick = onCloseClick,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
