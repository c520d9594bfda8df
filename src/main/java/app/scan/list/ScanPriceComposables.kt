/*
 * Draws the scan list header. On the left is a pluralised item count, and on the right is a
 * clickable total-price label that opens a dropdown of price display options. PriceHeader builds
 * the annotated label text and passes the options and selection callbacks through to
 * PriceSelector. PriceSelector owns a remembered open flag that only a click on the closed row
 * sets to true. Choosing an option, or dismissing the dropdown, sets the flag back to false.
 * ToggleRef receives the same flag and a dismiss action that clears it.
 */
package app.scan.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag
import app.theme.AppColors
import app.theme.DialogTypography
import app.ui.decor.IconSize
import app.theme.Spacing
import app.ui.dropdown.SelectionDropdown
import app.ui.modifier.simpleClickable
import app.onboarding.ListState
import app.core.ToggleRef
import app.collections.DropdownScopeAdapter
import app.scan.ScreenContentLambda

@Composable
internal fun PriceHeader(itemsCount: Int, displayPrice: ListState, availablePrices: DropdownScopeAdapter, displayTotal: Double, priceItemLabel: ScreenContentLambda, isPriceItemSelected: (ListState) -> Boolean, onPriceItemSelected: (ListState) -> Unit, modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // itemsCount is passed twice: the first picks the plural form and the second fills the
        // number into the chosen string.
        Text(text = pluralStringResource(2131623953, itemsCount, itemsCount), modifier = Modifier.testTag(ScanListScreenTestTag.Text.HeaderItemsCount), style = DialogTypography.Normal)
        Spacer(modifier = Modifier.width(Spacing.small))
        // The weighted spacer takes all remaining row width, which pushes the price selector to
        // the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // IntrinsicSize.Min sizes the selector from its content's minimum intrinsic width instead
        // of letting it stretch.
        PriceSelector(text = buildAnnotatedString {
            // The name of the current display price is resolved first and then formatted into the
            // outer label string.
            append(stringResource(2131755813, stringResource(displayPrice.labelRes)))
            append(" ")
            // Copies the Normal span style with only the colour replaced, so the highlighted total
            // keeps the same size and weight as the text around it.
            withStyle(DialogTypography.Normal.toSpanStyle().copy(color = AppColors.highlight)) {
                // The raw Double is handed to the string resource, which decides how the total is
                // formatted.
                append(stringResource(2131755814, displayTotal))
            }
        }, availablePrices = availablePrices, itemLabel = priceItemLabel, isPriceItemSelected = isPriceItemSelected, onOptionItemSelected = onPriceItemSelected, modifier = Modifier.width(IntrinsicSize.Min))
    }
}

@Composable
private fun PriceSelector(text: AnnotatedString, availablePrices: DropdownScopeAdapter, itemLabel: ScreenContentLambda, isPriceItemSelected: (ListState) -> Boolean, onOptionItemSelected: (ListState) -> Unit, modifier: Modifier) {
    // remember keeps the flag across recompositions, and the dropdown starts closed.
    var isOpen = remember { mutableStateOf(false) }
    // The first option for which the predicate returns true counts as the current one; the result
    // is null when no option matches.
    val open = availablePrices.firstOrNull { isPriceItemSelected(it) }
    // If no option is current, or the current one has no description resource, an empty argument
    // is formatted into the accessibility text.
    val dropdownContentDesc = stringResource(2131755803, open?.contentDescriptionRes?.let { resId -> stringResource(resId) } ?: "")
    ToggleRef(open = isOpen.value, onDismiss = { isOpen.value = false })
    Box(modifier = modifier) {
        // The click is enabled only while the dropdown is closed, so tapping the row can open it
        // but never toggles it shut.
        Row(
            modifier = Modifier
                .simpleClickable(enabled = !isOpen.value, onClick = { isOpen.value = true })
                .semantics { contentDescription = dropdownContentDesc }
                .testTag(ScanListScreenTestTag.Button.OpenDisplayPriceSelector),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text fill the space beside the icon, and TextAlign.End keeps it
            // flush against the icon.
            Text(text = text, modifier = Modifier.weight(1f).testTag(ScanListScreenTestTag.Text.HeaderTotalPrice), textAlign = TextAlign.End, style = DialogTypography.Normal)
            Spacer(modifier = Modifier.width(Spacing.extraSmall))
            // The dropdown is anchored to the icon box.
            Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                // The icon has no description of its own, because the clickable row above carries
                // the description through semantics.
                Icon(painter = painterResource(2131165465), contentDescription = null, modifier = Modifier.size(IconSize.small))
                SelectionDropdown(
                    isOpen.value,
                    availablePrices,
                    itemLabel,
                    isPriceItemSelected,
                    { priceVariant: ListState ->
                        onOptionItemSelected(priceVariant)
                        // The flag is cleared after the caller's handler runs, so every selection
                        // closes the dropdown even if the handler does nothing.
                        isOpen.value = false
                    },
                    { isOpen.value = false },
                    null,
                    { priceVariant: ListState -> priceVariant.name },
                )
            }
        }
    }
}
