/*
 * Builds composable lambdas for the deck header. Each runs inside an AnimatedVisibilityScope, so a
 * caller can animate it in and out. deckName draws the name in the title style and primary text
 * colour, cut to two lines with an ellipsis and tagged for tests. marketValue draws
 * DeckMarketValue, and draws nothing when the deck's value is null.
 */
package deck

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailTestTag
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckMarketValue
import com.lannotec.lannotec.core.testTag
import app.theme.LocalAppColors
import typography.AppTextStyles

internal object DeckHeaderContent {
    fun deckName(deck: DeckDetails): @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = deck.name,
            modifier = Modifier.testTag(DeckDetailTestTag.Text.DeckName),
            color = LocalAppColors.current.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTextStyles.title,
        )
    }

    // Shown only when the deck has a market value
    fun marketValue(deck: DeckDetails): @Composable AnimatedVisibilityScope.() -> Unit = {
        deck.marketValue?.let { DeckMarketValue(it) }
    }
}
