/*
 * Renders a product's details section. ProductDetails shows a shimmer placeholder while the
 * state's details are null; otherwise DetailsContent picks a layout by the details' runtime type.
 * One layout is a list of name with cost symbols, an HTML description and the artist. The other is
 * an info card of slash-joined stat lines around up to four attack descriptions. Both layouts end
 * with the same artist chip, and onArtistClick is the only callback passed down from the top
 * composable to that chip.
 */
package app.collection.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import components.ProductListItem
import app.theme.Dimens
import product.DefaultProductDetails
import product.DetailsType
import product.PokemonProductDetails
import app.productdetails2.ProductExtras as ProductDetailsState
import symbols.SymbolContent
import symbols.SymbolText
import app.theme.AppTheme
import ui.typography.AppTextStyles
import ui.typography.BodyTextStyles

/**
 * Shows a one-line caption label followed by a pill-shaped chip. Tapping anywhere on the chip
 * passes the same artist string the chip displays to onArtistClick, so the caller decides what
 * happens next.
 */
@Composable
private fun ArtistRow(
    artist: String,
    onArtistClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.product_details_section_text),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.caption,
        )
        // In the chip below, clip comes before clickable so the press ripple stays inside the pill
        // shape. Padding comes after clickable, so it sits inside the border and also enlarges the
        // tap area.
        Spacer(Modifier.width(Dimens.spacingMedium))
        // Pill-shaped clickable chip holding the artist name and a trailing icon
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 24.dp)
                .clip(CircleShape)
                .clickable { onArtistClick(artist) }
                .border(Dimens.borderWidth, AppTheme.colors.border, CircleShape)
                .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The artist name stays on one line with an ellipsis and carries the Artist test tag,
            // so UI tests can find it.
            Text(
                text = artist,
                modifier = Modifier.testTag(ProductDetailsTestTag.Artist),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BodyTextStyles.bodyMedium,
            )
            // The chevron is decorative, so it has no content description. Its glyph is 9 dp, with
            // the small spacing added around it.
            Icon(
                painter = painterResource(R.drawable.ic_section_chevron),
                contentDescription = null,
                modifier = Modifier
                    .padding(Dimens.spacingSmall)
                    .size(9.dp),
                tint = AppTheme.colors.iconTint,
            )
        }
    }
}

@Composable
private fun DetailsContent(
    details: DetailsType,
    onArtistClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used as a statement, this when renders nothing for any DetailsType that is neither of these
    // two subtypes.
    when (details) {
        is DefaultProductDetails -> BulletDetails(
            details = details,
            onArtistClick = onArtistClick,
            modifier = modifier,
        )
        is PokemonProductDetails -> InfoCard(
            details = details,
            onArtistClick = onArtistClick,
            modifier = modifier,
        )
    }
}

@Composable
private fun BulletDetails(
    details: DefaultProductDetails,
    onArtistClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each row hands one field and a content lambda to ProductListItem; the lambda receives that
    // field's value. The name row also lays out the mana cost symbols next to the name.
    Column(modifier = modifier) {
        ProductListItem(details.name) { name ->
            LabeledSymbolRow(label = name, symbols = details.manaCost)
        }
        ProductListItem(details.description) { description ->
            DescriptionText(description = description, modifier = Modifier)
        }
        ProductListItem(details.artist) { artist ->
            ArtistRow(artist = artist, onArtistClick = onArtistClick)
        }
    }
}

@Composable
private fun LoadingPlaceholder(modifier: Modifier = Modifier) {
    // Three shimmer bars, short, full-width and medium, stand in for the content while details are
    // still loading.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
    ) {
        ShimmerPlaceholder(
            modifier = Modifier
                .width(100.dp)
                .height(24.dp),
        )
        ShimmerPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
        )
        ShimmerPlaceholder(
            modifier = Modifier
                .width(150.dp)
                .height(24.dp),
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SymbolRow(
    symbols: SymbolText,
    modifier: Modifier = Modifier,
) {
    // FlowRow wraps the symbols onto extra lines when they overflow the width, spacing wrapped
    // lines apart and centring items vertically.
    FlowRow(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        SymbolContent(symbols)
    }
}

@Composable
internal fun LabeledAnnotatedValue(
    label: String,
    value: AnnotatedString,
    tag: ProductDetailsTestTag,
    modifier: Modifier,
) {
    // The label is set as a headline above the value. Only the value gets the caller's test tag,
    // so tests read the value text alone.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXSmall),
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textPrimary,
            style = AppTextStyles.headline,
        )
        Text(
            text = value,
            modifier = Modifier.testTag(tag),
            color = AppTheme.colors.textPrimary,
            style = AppTextStyles.body,
        )
    }
}

@Composable
private fun LabeledValue(
    label: String,
    value: String,
    tag: ProductDetailsTestTag,
    modifier: Modifier = Modifier,
) {
    // Wraps the plain string in a body-styled AnnotatedString so it can reuse the annotated
    // layout.
    LabeledAnnotatedValue(
        label = label,
        value = buildAnnotatedString {
            withStyle(AppTextStyles.body.toSpanStyle()) {
                append(value)
            }
        },
        tag = tag,
        modifier = modifier,
    )
}

@Composable
private fun InfoCard(
    details: PokemonProductDetails,
    onArtistClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The placeholder fills any missing field inside a joined line. For example, if stage and card
    // type are present but hit points is null, typeLine reads "stage / placeholder / type". If all
    // three are null, typeLine is null.
    val placeholder = stringResource(R.string.product_details_placeholder)
    val typeLine = joinWithSlash(placeholder, details.stage, details.hitPoints, details.cardType)
    // The list always has four slots, whichever attacks are null, and their order fixes the
    // display order.
    val attacks = listOf(details.attack1, details.attack2, details.attack3, details.attack4)
    val weaknessLine = joinWithSlash(placeholder, details.weakness, details.resistance, details.retreatCost)
    Column(modifier = modifier) {
        ProductListItem(typeLine) { text ->
            Text(
                text = text,
                color = AppTheme.colors.textPrimary,
                style = AppTextStyles.body,
            )
        }
        // Top padding depends only on list position. The first slot gets none and the later slots
        // get the small spacing, even when the first attack is absent.
        attacks.forEachIndexed { index, attack ->
            ProductListItem(attack) { text ->
                DescriptionText(
                    description = text,
                    modifier = if (index == 0) Modifier else Modifier.padding(top = Dimens.spacingSmall),
                )
            }
        }
        ProductListItem(weaknessLine) { text ->
            Text(
                text = text,
                color = AppTheme.colors.textPrimary,
                style = AppTextStyles.body,
            )
        }
        ProductListItem(details.artist) { artist ->
            ArtistRow(artist = artist, onArtistClick = onArtistClick)
        }
    }
}

@Composable
private fun DescriptionText(
    description: String,
    modifier: Modifier,
) {
    // The description is parsed as HTML, so its markup tags render as text styles rather than
    // appearing as literal characters.
    Text(
        text = AnnotatedString.fromHtml(description),
        modifier = modifier
            .fillMaxWidth()
            .testTag(ProductDetailsTestTag.ProductDescription),
        color = AppTheme.colors.textPrimary,
        style = AppTextStyles.body,
    )
}

@Composable
fun ProductDetails(
    details: ProductDetailsState,
    onArtistClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Content is keyed by the state's runtime class. A new state of the same class swaps the
    // content without a transition; a change of class animates between the old and new content.
    AnimatedContent(
        targetState = details,
        contentKey = { it::class },
    ) { state ->
        val type = state.details
        // Null details mean the data is not available yet, so the placeholder shows until a
        // details object arrives.
        if (type == null) {
            LoadingPlaceholder()
        } else {
            DetailsContent(details = type, onArtistClick = onArtistClick, modifier = modifier)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun LabeledSymbolRow(
    label: String,
    symbols: SymbolText,
    modifier: Modifier = Modifier,
) {
    // The label and symbols share one FlowRow, so the symbols sit beside the label and wrap
    // beneath it only when the width runs out.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textPrimary,
            style = AppTextStyles.body,
        )
        SymbolContent(symbols)
    }
}

// Joins the values with " / " (missing ones shown as the placeholder), or null when every value is missing.
internal fun joinWithSlash(
    placeholder: String,
    vararg values: String?,
): String? {
    // The loop only checks whether any value is non-null; the join then covers every value in its
    // original order. For example, placeholder "-" with values (null, "60", null) returns "- / 60
    // / -". If all values are null, or none are passed, the loop finishes and the function returns
    // null.
    for (value in values) {
        if (value != null) {
            return values.joinToString(" / ") { it ?: placeholder }
        }
    }
    return null
}
