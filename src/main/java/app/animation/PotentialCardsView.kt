/*
 * Shows the candidate cards from a scan in a dialog and lets the user pick one or add one
 * manually. PotentialCardsDialog puts PotentialCardSurface inside contentSheet, which supplies the
 * title and the close action. The surface lays the cards out in a horizontal LazyRow followed by a
 * ManualAddButton tile. The three callbacks are passed down unchanged, so a tap on a card reports
 * that card's ProductDetails and a tap on the tile reports only that it was clicked.
 */
package app.animation

import app.collection3.ProductDetails
import kotlinx.collections.immutable.ImmutableList as CollectionItemList
import app.images.ImageSide
import app.images.ImageUrlBuilder
import model.DefaultsHolder
import app.ui.compose.contentSheet
import app.theme.CornerShapes
import app.theme.DialogColors
import app.theme.DialogShape
import app.theme.DialogTextColor
import app.theme.DialogTypography
import app.ui.decor.SurfaceColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.scan.ScanScreenTestTag

/**
 * Shows the potential cards of a scan and lets the user pick one or add one manually.
 */
@Composable
fun PotentialCardsDialog(
    potentialCards: CollectionItemList<ProductDetails>,
    onCardSelected: (ProductDetails) -> Unit,
    onAddManuallyClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    contentSheet(
        title = stringResource(id = R.string.potential_cards_title),
        onCloseClick = onCloseClick,
        content = {
            PotentialCardSurface(
                potentialCards = potentialCards,
                onCardSelected = onCardSelected,
                onAddManuallyClick = onAddManuallyClick,
            )
        },
    )
}

/**
 * Uses the same DialogShape.PADDING for the row's outer padding and for the gap between tiles. If
 * potentialCards is empty, the row holds only the manual-add tile.
 */
@Composable
fun PotentialCardSurface(
    potentialCards: CollectionItemList<ProductDetails>,
    onCardSelected: (ProductDetails) -> Unit,
    onAddManuallyClick: () -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(DialogShape.PADDING),
        horizontalArrangement = Arrangement.spacedBy(DialogShape.PADDING),
    ) {
        // Potential cards
        items(potentialCards) { item ->
            PotentialCardItem(item, onCardSelected)
        }

        // Add manually button
        item {
            // This is declared after the items block, so the manual-add tile always sits after the
            // last card.
            ManualAddButton(onClick = { onAddManuallyClick() })
        }
    }
}

@Composable
fun ManualAddButton(onClick: () -> Unit) {
    // A width of 200dp with a 5:7 ratio gives a tile 280dp tall. That matches a card image, which
    // is also 200dp wide at 5:7, so this tile's height equals a card's image height.
    Box(
        modifier = Modifier
            .width(200.dp)
            .aspectRatio(5f / 7f)
            .background(color = SurfaceColors.BACKGROUND)
            .clip(CornerShapes.CARD)
            .border(1.dp, SurfaceColors.BORDER, CornerShapes.CARD)
            .clickable { onClick() },
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description because the text below it already names the
            // action.
            Icon(
                painter = painterResource(id = R.drawable.ic_add_circle_outline_black_24dp),
                contentDescription = null,
            )

            Text(
                text = stringResource(id = R.string.add_manually_action),
                color = DialogTextColor.BUTTON,
                style = DialogTypography.BUTTON,
            )
        }
    }
}

@Composable
fun PotentialCardItem(
    productDetails: ProductDetails,
    onCardSelected: (ProductDetails) -> Unit,
) {
    // The test tag is built from the product id, so tests can find each card by its id. A tap
    // anywhere on the box reports this card's ProductDetails.
    Box(
        modifier = Modifier
            .testTag(ScanScreenTestTag.PotentialProduct.ProductRoot(productDetails.productId.id))
            .width(200.dp)
            .clickable { onCardSelected(productDetails) },
    ) {
        Column {
            // Card image
            AsyncImage(
                model = ImageUrlBuilder.buildUrl(productDetails.productId, DefaultsHolder.SMALL, ImageSide.FRONT),
                contentDescription = null,
                modifier = Modifier.aspectRatio(5f / 7f),
                error = painterResource(id = R.drawable.product_image_placeholder),
                contentScale = ContentScale.Fit,
            )

            // Uses the same padding as the row's spacing to separate the image from the texts.
            Spacer(modifier = Modifier.height(DialogShape.PADDING))

            // Card info
            Text(
                text = productDetails.name,
                color = DialogColors.PRIMARY_TEXT,
                lineHeight = DialogTypography.CARD_TITLE.fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = DialogTypography.CARD_TITLE,
            )
            // The subtitle is the set name; a null one is shown as empty text. Both texts set line
            // height to their font size and stop at two lines with an ellipsis.
            Text(
                text = productDetails.setName ?: "",
                color = DialogColors.SECONDARY_TEXT,
                lineHeight = DialogTypography.CARD_SUBTITLE.fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = DialogTypography.CARD_SUBTITLE,
            )
        }
    }
}
