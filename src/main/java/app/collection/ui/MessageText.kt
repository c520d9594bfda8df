package app.collection.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.tcgColors
import ui.typography.BodyTextStyles

/**
 * A centred, secondary-coloured message, such as the empty-list text of the product details.
 */
@Composable
fun MessageText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = tcgColors().colorTextSecondary,
        textAlign = TextAlign.Center,
        style = BodyTextStyles.regular,
    )
}
