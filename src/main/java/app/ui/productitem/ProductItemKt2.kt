/*
 * Renders a product card as a column: an image area with a quantity stepper and a menu icon laid
 * over it, then a quick edit button, the title, the description and the price. The ProductItemMode
 * passed in controls the card's behaviour. DISABLED turns off the card's click and long-click
 * handling. Only ENABLED shows the stepper and makes the menu icon clickable. SELECTED puts a
 * border around the image, and the mode's ordinal decides whether the quick edit button appears.
 * ProductItemImage wraps the image in a themed Surface and passes clicks on to a selection
 * indicator. GradientContainer is a separate full-width box with a gradient background.
 */
package app.ui.productitem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import app.collection3.ProductKey
import app.graphics.gradientBrush
import app.lambda.ProductItemMode
import app.modifier.applyContainerStyle
import app.modifier.iconClickable
import app.shape.CardShape
import app.shape.ItemShape
import app.theme.LocalTcgColors
import app.theme.Dimens

@Composable
internal fun ProductItem(
    key: ProductKey,
    name: String,
    productDescription: ProductDescription,
    imageUrl: String,
    quantity: Int,
    price: Double?,
    cost: Int,
    mode: ProductItemMode,
    onClick: () -> Unit,
    onQuickEditClick: () -> Unit,
    onIncreaseClick: () -> Unit,
    onDecreaseClick: () -> Unit,
    onQuantityClick: () -> Unit,
    onMenuClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    val productId = key.productId

    // The clip comes before combinedClickable, so the ripple follows ItemShape. The padding comes
    // after it, so the 4-step margin is still part of the click target.
    Column(
        modifier = modifier
            .testTag(CommonTestTag.ProductItem.Root(productId))
            .clip(ItemShape)
            .combinedClickable(
                enabled = mode != ProductItemMode.DISABLED,
                onLongClick = onLongClick,
                onClick = onClick
            )
            .padding(Dimens.size4),
        verticalArrangement = Arrangement.spacedBy(Dimens.size4)
    ) {

        Box {

            ProductItemImage(
                productId = productId,
                imageUrl = imageUrl,
                mode = mode,
                onClick = onClick,
                onLongClick = onLongClick,
                modifier = Modifier.fillMaxWidth()
            )

            // Aligned to the bottom of the Box, so the stepper sits over the lower edge of the
            // image instead of below it.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {

                // The stepper fades in and out whenever the mode moves to or from ENABLED, instead
                // of appearing or disappearing abruptly.
                AnimatedVisibility(
                    visible = mode == ProductItemMode.ENABLED,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {

                    ProductItemComponents.QuantityStepper(
                        productId = productId,
                        name = name,
                        quantity = quantity,
                        onQuantityClick = onQuantityClick,
                        onIncreaseClick = onIncreaseClick,
                        onDecreaseClick = onDecreaseClick
                    )
                }
            }

            // The icon is drawn in both ENABLED and DISABLED modes, so the layout stays the same,
            // but it responds to clicks only in ENABLED; any other mode, such as SELECTED, leaves
            // it out.
            if (mode == ProductItemMode.ENABLED || mode == ProductItemMode.DISABLED) {

                Image(
                    painter = painterResource(2131165347),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag(CommonTestTag.ProductItem.Button.More(productId))
                        .align(Alignment.TopStart)
                        .padding(Dimens.iconPadding)
                        .iconClickable(
                            onClick = onMenuClick,
                            enabled = mode == ProductItemMode.ENABLED
                        )
                )
            }
        }

        // Only the modes with ordinal 0 and 1 show the quick edit button.
        val showQuickEdit = remember(mode) {
            // remember(mode) recomputes this value only when the mode changes. An ordinal above 3
            // throws NoWhenBranchMatchedException, so ProductItemMode cannot gain a fifth constant
            // unless this when is updated too.
            when (mode.ordinal) {
                0, 1 -> true
                2, 3 -> false
                else -> throw NoWhenBranchMatchedException()
            }
        }

        Column {

            // Unlike the stepper, this uses AnimatedVisibility's default enter and exit
            // transitions.
            AnimatedVisibility(visible = showQuickEdit) {

                ProductItemComponents.QuickEditButton(
                    productKey = key,
                    onClick = onQuickEditClick
                )
            }

            ProductItemComponents.SectionTitle(
                text = name,
                modifier = Modifier.testTag(
                    CommonTestTag.ProductItem.Text.Title(productId)
                )
            )

            Spacer(modifier = Modifier.height(Dimens.size4))

            ProductDescriptionRenderer.render(
                productDescription = productDescription,
                modifier = Modifier.testTag(
                    CommonTestTag.ProductItem.Text.Description(productId)
                )
            )

            Spacer(modifier = Modifier.height(Dimens.size4))

            // The quantity parameter here receives cost, not the quantity the stepper shows; a
            // null price is passed through unchanged.
            ProductItemComponents.PriceLabel(
                price = price,
                quantity = cost,
                modifier = Modifier.testTag(
                    CommonTestTag.ProductItem.Text.MarketPrice(productId)
                )
            )
        }
    }
}



/**
 * Wraps the product image in a Surface with the card background colour and passes the mode and
 * click handlers down to SelectionIndicator, which draws the image from imageUrl.
 */
@Composable
private fun ProductItemImage(
    productId: Long,
    imageUrl: String,
    mode: ProductItemMode,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalTcgColors.current
    val shape = CardShape

    // Height is capped at 200dp, while the width comes from the caller's modifier, which
    // ProductItem sets to fillMaxWidth.
    var imageModifier = modifier.heightIn(max = 200.dp)
    if (mode == ProductItemMode.SELECTED) {
        // The border uses the same CardShape as the Surface, so the 2dp outline follows its
        // rounded corners. It is applied after the height cap, so it stays within the capped
        // bounds.
        imageModifier = imageModifier.border(2.dp, colors.selectedBorder, shape)
    }

    Surface(
        modifier = imageModifier,
        shape = shape,
        color = colors.cardBackground
    ) {

        ProductItemComponents.SelectionIndicator(
            productId = productId,
            mode = mode,
            onLongClick = onLongClick,
            onClick = onClick,
            colors = colors,
            imageUrl = imageUrl
        )
    }
}


@Composable
fun GradientContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The clip is applied before the background, so the gradient is painted only inside the shape.
    // Both top corners are zeroed, so only CardShape's bottom corners stay rounded.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(CardShape.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp)))
            .background(
                gradientBrush(
                    listOf(Color.f, Color.b)
                )
            )
            .applyContainerStyle(),
        contentAlignment = Alignment.TopCenter
    ) {
        content()
    }
}
