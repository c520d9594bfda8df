/*
 * Compose sections of the product details screen that depend on the product's game data: attribute
 * rows, rules text with inline mana symbols, the artist chip and the legalities list.
 * ProductAttributesSection branches on the DetailsType subtype and builds its rows from private
 * helpers. RulesText asks a ManaSymbolParser, taken from Koin's GlobalContext, to split text into
 * ManaSymbol and TextValue parts, and each symbol code becomes an inline placeholder drawn by
 * ManaSymbolShape. LegalitiesSection turns each format's status string into a Legality entry, and
 * LegalityRow picks the background, label and icon for it. All colours come from the theme tokens
 * read during composition.
 */
package com.lannotec.lannotec.collection.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.collection.ui.joinWithSlash
import app.collection3.Legality
import app.collection3.ManaSymbol
import app.collection3.TextValue
import app.productdetails2.MtgProductData
import app.theme.Dimens
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import game.mana.ManaSymbolParser
import org.koin.core.context.GlobalContext
import product.DefaultProductDetails
import product.DetailsType
import product.PokemonProductDetails
import symbols.SymbolContent
import symbols.SymbolText

/**
 * Plain twin of ProductDetailsSections4.ProductDetails: the attribute rows the product's game
 * chooses. Default details show the name with its mana cost, the rules text and the artist; Pokemon
 * details the stage / HP / type line, the attacks, the weakness / resistance / retreat line and the
 * artist, whose click runs [onArtistClick]. Nothing shows while [details] is null.
 */
@Composable
fun ProductAttributesSection(details: DetailsType?, onArtistClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // A null value composes nothing and takes no space.
    when (details) {
        null -> {}
        is DefaultProductDetails -> Column(modifier, verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
            // The name and mana cost share one FlowRow, so the symbols wrap under a long name.
            NameWithManaCost(details.name, details.manaCost)
            // withManaSymbols keeps its default of true here, so the description is parsed for
            // symbols.
            details.description?.let { RulesText(it, ProductDetailsTestTag.ProductDescription) }
            details.artist?.let { ArtistRow(it, onArtistClick) }
        }
        is PokemonProductDetails -> Column(modifier, verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
            // The placeholder string is read once and given to both joinWithSlash calls. When a
            // call yields null, its line is skipped.
            val placeholder = stringResource(R.string.product_details_placeholder)
            joinWithSlash(placeholder, details.stage, details.hitPoints, details.cardType)?.let {
                AttributeText(it, ProductDetailsTestTag.Pokemon.TypeHpStage)
            }
            // The four attack slots are walked in a fixed order. The index keeps the slot number
            // even when earlier slots are null; for example, with only attack2 set the tag is
            // Attack(1). Attacks skip symbol parsing, but their text still passes through fromHtml
            // as one part.
            listOf(details.attack1, details.attack2, details.attack3, details.attack4).forEachIndexed { index, attack ->
                attack?.let { RulesText(it, ProductDetailsTestTag.Pokemon.Attack(index), withManaSymbols = false) }
            }
            joinWithSlash(placeholder, details.weakness, details.resistance, details.retreatCost)?.let {
                AttributeText(it, ProductDetailsTestTag.Pokemon.WeaknessResistanceRetreat)
            }
            details.artist?.let { ArtistRow(it, onArtistClick) }
        }
    }
}

/** The card's name and, in the same flow row, its mana cost's symbols and text. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun NameWithManaCost(name: String, manaCost: SymbolText) {
    // FlowRow moves the symbols to the next line when the name leaves no room.
    // spacedBy(paddingSmall) sets the vertical gap between the wrapped lines.
    FlowRow(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.tiny),
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        // The end padding adds a wider gap after the name than the tiny spacing used between the
        // symbols.
        Text(name, Modifier.padding(end = Dimens.paddingSmall), color = ThemeColors.tokens.current.colorTextPrimary)
        SymbolContent(manaCost)
    }
}

/**
 * The rules text (HTML, as the API sends it) with its mana symbols, found by ManaSymbolParser, drawn
 * inline as symbol shapes; a Pokemon attack's text is shown as it comes.
 */
@Composable
private fun RulesText(text: String, tag: TestTag, withManaSymbols: Boolean = true) {
    // Koin must have a ManaSymbolParser registered before this composes, or get throws. remember
    // keeps the looked-up instance across recompositions.
    val parser = remember { GlobalContext.get().get<ManaSymbolParser>() }
    // Parsing reruns only when text changes, because remember is keyed on text alone. Without
    // symbols, the whole string is one TextValue.
    val parts = remember(text) { if (withManaSymbols) parser.parseSymbols(text) else listOf(TextValue(text)) }
    // Codes are deduplicated so each distinct symbol gets one inline-content entry. For example,
    // parts with codes 1, 1, 4 give entries for 1 and 4.
    val codes = parts.filterIsInstance<ManaSymbol>().map { it.code }.distinct()
    // Each symbol is appended as inline content with the id "mana<code>", the same id used by the
    // map below. Its alternate text is the parser's symbol string, or empty when symbolOf returns
    // null. Text parts are decoded from HTML into styled text.
    val annotated = buildAnnotatedString {
        parts.forEach { part ->
            when (part) {
                is ManaSymbol -> appendInlineContent("mana${part.code}", parser.symbolOf(part.code) ?: "")
                is TextValue -> append(AnnotatedString.fromHtml(part.text))
            }
        }
    }
    // Each placeholder is a 1.2em square centred on the text line, so the space it reserves scales
    // with the font size.
    val inline = codes.associate { code ->
        "mana$code" to InlineTextContent(Placeholder(1.2.em, 1.2.em, PlaceholderVerticalAlign.TextCenter)) { ManaSymbolShape(code) }
    }
    // inlineContent must hold an entry for every "mana<code>" id appended above; any id missing
    // from the map gets no symbol drawn.
    Text(annotated, Modifier.fillMaxWidth().testTag(tag), color = ThemeColors.tokens.current.colorTextPrimary, inlineContent = inline)
}

/**
 * A mana symbol. There is no art for the symbols, so each is a plain placeholder shape: a circle in
 * the symbol's colour with the symbol's text in it.
 */
@Composable
internal fun ManaSymbolShape(code: Int) {
    // The symbol string is looked up once per code. A null result becomes empty, so the circle
    // shows no text.
    val symbol = remember(code) { GlobalContext.get().get<ManaSymbolParser>().symbolOf(code) ?: "" }
    val colors = ThemeColors.tokens.current
    // Each listed code has its own fill. Codes 2 and 22 share the inverse background, and any code
    // not listed gets the disabled icon colour.
    val fill = when (code) {
        0 -> colors.colorBrandYellow
        1 -> colors.colorBrandBlue
        2, 22 -> colors.colorBgInverse
        3 -> colors.colorBrandRed
        4 -> colors.colorIconSuccess
        else -> colors.colorIconDisabled
    }
    // Codes 2 and 22 sit on the inverse background, so their text uses the inverse text colour to
    // stay readable. Every other code uses primary text.
    val textColor = if (code == 2 || code == 22) colors.colorTextPrimaryInverse else colors.colorTextPrimary
    // The circle is a fixed 18dp, while the placeholder that holds it is sized in em.
    Box(Modifier.size(18.dp).background(fill, CircleShape), contentAlignment = Alignment.Center) {
        // Only one outer brace on each side is stripped. For example, "{5}" shows as 5, and a
        // string without braces shows unchanged.
        Text(symbol.removePrefix("{").removeSuffix("}"), color = textColor, fontSize = 9.sp, maxLines = 1)
    }
}

/**
 * A full-width line of plain attribute text carrying the given test tag.
 */
@Composable
private fun AttributeText(text: String, tag: TestTag) {
    Text(text, Modifier.fillMaxWidth().testTag(tag), color = ThemeColors.tokens.current.colorTextPrimary)
}

/**
 * A row with the label text, then the artist name as a pill-shaped chip.
 */
@Composable
private fun ArtistRow(artist: String, onArtistClick: (String) -> Unit) {
    val colors = ThemeColors.tokens.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.product_details_section_text), color = colors.colorTextPrimary)
        Spacer(Modifier.width(Dimens.paddingSmall))
        // clickable comes before padding, so the chip's horizontal padding is tappable too. The
        // tap passes the artist string back unchanged.
        Text(
            artist,
            Modifier.background(colors.colorBgSecondary, CircleShape).clickable { onArtistClick(artist) }.padding(horizontal = Dimens.paddingSmall).testTag(ProductDetailsTestTag.Artist),
            color = colors.colorTextPrimary,
        )
    }
}

/**
 * Plain twin of LegalityComponents.LegalitiesSection: the "Legalities" title, then each format on
 * its own row with its status on the status's colour and icon. Nothing shows without legalities.
 */
@Composable
fun LegalitiesSection(data: MtgProductData, modifier: Modifier = Modifier) {
    // Returns before any layout when legalities is null, so not even the title shows. An empty map
    // still shows the title with no rows.
    val legalities = data.legalities ?: return
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
        Text(stringResource(R.string.product_details_title_legalities), color = ThemeColors.tokens.current.colorTextPrimary)
        // The status string must equal a Legality entry name exactly, case included. For example,
        // "legal" does not match LEGAL and falls back to NOT_LEGAL, as does any unknown status.
        legalities.forEach { (format, status) ->
            LegalityRow(format, Legality.entries.firstOrNull { it.name == status } ?: Legality.NOT_LEGAL, Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun LegalityRow(format: String, legality: Legality, modifier: Modifier) {
    val colors = ThemeColors.tokens.current
    // Both whens are used as values, so they must cover every Legality entry. A new entry needs a
    // branch in each.
    val (background, tint) = when (legality) {
        Legality.LEGAL -> colors.colorBgSurfaceSuccess to colors.colorIconSuccess
        Legality.NOT_LEGAL -> colors.colorBgSecondary to colors.colorIconDisabled
        Legality.RESTRICTED -> colors.colorBgSurfaceCaution to colors.colorIconCaution
        Legality.BANNED -> colors.colorBgSurfaceError to colors.colorIconWarning
    }
    val (label, icon) = when (legality) {
        Legality.LEGAL -> R.string.product_details_legality_legal to R.drawable.src_main_res_drawable_ic_legal
        Legality.NOT_LEGAL -> R.string.product_details_legality_not_legal to R.drawable.src_main_res_drawable_ic_inactive
        Legality.RESTRICTED -> R.string.product_details_legality_restricted to R.drawable.src_main_res_drawable_ic_discontinued
        Legality.BANNED -> R.string.product_details_legality_underscore_banned to R.drawable.ic_legality_banned
    }
    // The background is drawn before the padding, so the rounded fill covers the padded area.
    Row(
        modifier.background(background, RoundedCornerShape(4.dp)).padding(horizontal = Dimens.medium, vertical = Dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) with maxLines = 1 lets the format name take the leftover width and stay on
        // one line. The label and icon stay at the row's end.
        Text(format, Modifier.weight(1f).padding(end = Dimens.medium), color = colors.colorTextPrimary, maxLines = 1)
        Text(stringResource(label), color = colors.colorTextPrimary, fontSize = 11.sp)
        Spacer(Modifier.width(Dimens.small))
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
    }
}
