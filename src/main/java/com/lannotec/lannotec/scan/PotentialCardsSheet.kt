package com.lannotec.lannotec.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.collection3.ProductDetails
import app.scan.PotentialCards
import app.scan.ScanComponent
import app.theme.CornerShapes
import app.theme.DialogColors
import app.theme.DialogShape
import app.theme.DialogTypography
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag

/**
 * The potential cards of a scan (app.animation.PotentialCardsDialog written as plain Compose over
 * the scan component): while several cards match, each is offered for a pick; closing it picks none.
 */
@Composable
fun PotentialCardsSheet(scanComponent: ScanComponent, modifier: Modifier = Modifier) {
    val state by scanComponent.potentialCards.collectAsState()
    val cards = (state as? PotentialCards)?.cards?.filterIsInstance<ProductDetails>() ?: return
    Column(
        modifier.fillMaxWidth().background(DialogColors.SheetBackground, DialogShape.BottomSheet).padding(DialogShape.PADDING),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.potential_cards_title),
                color = DialogColors.PRIMARY_TEXT,
                style = DialogTypography.title,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = scanComponent::onPotentialCardsSelectionDismissed) {
                Text(stringResource(R.string.close_content_description))
            }
        }
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(DialogShape.PADDING),
        ) {
            cards.forEach { PotentialCardItem(it, scanComponent::onPotentialCardSelected) }
        }
    }
}

/** One potential card: its name and set; the whole card picks it. */
@Composable
private fun PotentialCardItem(product: ProductDetails, onCardSelected: (ProductDetails) -> Unit) {
    Column(
        Modifier
            .testTag(ScanScreenTestTag.PotentialProduct.ProductRoot(product.productId.id))
            .width(160.dp)
            .border(1.dp, DialogColors.SECONDARY_TEXT, CornerShapes.CARD)
            .clickable { onCardSelected(product) }
            .padding(8.dp),
    ) {
        Text(
            product.name,
            color = DialogColors.PRIMARY_TEXT,
            style = DialogTypography.CARD_TITLE,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            product.setName.orEmpty(),
            color = DialogColors.SECONDARY_TEXT,
            style = DialogTypography.CARD_SUBTITLE,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
