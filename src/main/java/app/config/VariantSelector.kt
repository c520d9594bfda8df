/*
 * Renders the editing card for a product's variant, condition, language and quantity.
 * ProductVariantCard stacks an optional set-swap button, the three option pickers from
 * VariantDropdowns and, when editable, a quantity section. The card keeps no selection state: the
 * caller passes in the current selections and receives changes through the callbacks. The pickers
 * work on plain strings. Each list is unwrapped from ProductVariants, and each chosen string is
 * wrapped back into EntryVariant, EntryCondition or EntryLanguage before it is handed to the
 * caller.
 */
package app.config

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.ProductVariants
import app.theme.tcgColors as currentColors
import app.theme.themed
import app.ui.compose.ButtonSize
import app.theme.Dimens
import app.ui.compose.OptionalIconButton
import app.util.OptionPicker
import app.util.TitleText
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.collections.immutable.toImmutableList

/**
 * This is stateless, so a picked option only appears as selected once the caller passes it back in
 * as selectedVariant, selectedCondition or selectedLanguage. isReadOnly hides the swap button and
 * the quantity section but leaves the pickers in place.
 */
@Composable
internal fun ProductVariantCard(
    productId: Long,
    productName: String,
    maxStock: Int,
    isFoil: Boolean,
    variants: ProductVariants,
    selectedVariant: EntryVariant?,
    selectedCondition: EntryCondition?,
    selectedLanguage: EntryLanguage?,
    onSelectedVariant: (EntryVariant) -> Unit,
    onSelectedCondition: (EntryCondition) -> Unit,
    onSelectedLanguage: (EntryLanguage) -> Unit,
    onSwapClick: () -> Unit,
    onIncreaseClick: () -> Unit,
    onDecreaseClick: () -> Unit,
    modifier: Modifier,
    isReadOnly: Boolean,
    swapTooltip: String?,
    onSwapSetClick: (() -> Unit)?,
) {
    val columnModifier = modifier.themed().fillMaxWidth()
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
    ) {
        // The set swap button is only offered when editing and a handler and label are present.
        if (onSwapSetClick != null && swapTooltip != null && !isReadOnly) {
            SwapSetButton(
                tooltip = swapTooltip,
                onClick = onSwapSetClick,
            )
        }
        // isReadOnly is not passed here, so a selection made in read-only mode still reaches the
        // callbacks.
        VariantDropdowns(
            variants = variants,
            selectedVariant = selectedVariant,
            onSelectedVariant = onSelectedVariant,
            selectedCondition = selectedCondition,
            onSelectedCondition = onSelectedCondition,
            selectedLanguage = selectedLanguage,
            onSelectedLanguage = onSelectedLanguage
        )
        if (!isReadOnly) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                TitleText(stringResource(R.string.labelQuantity))

                // These arguments are positional, so their order must match QuantitySelector's
                // parameters. Only isFoil decides whether the divider is drawn.
                QuantitySelector(
                    productId,
                    productName,
                    maxStock,
                    onSwapClick,
                    onIncreaseClick,
                    onDecreaseClick,
                    divider = isFoil
                )
            }
        }
    }
}

/**
 * This draws a titled, compact icon button with a circular border in the theme's border color, and
 * the refresh icon is tinted to match that border.
 */
@Composable
private fun SwapSetButton(tooltip: String, onClick: () -> Unit) {
    val colors = currentColors()
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        TitleText(stringResource(R.string.labelSetSwap))

        // The arguments are positional, so they must follow OptionalIconButton's parameter order.
        // The test tag lets UI tests find this button.
        OptionalIconButton(
            onClick,
            Modifier
                .border(Dimens.borderWidth, colors.border, CircleShape)
                .testTag(CommonTestTag.ControlCluster.Button.SwapSet),
            false,
            ButtonSize.Compact,
            null,
            tooltip,
            2,
            null,
            null,
        ) {
            Icon(Icons.Default.Refresh, contentDescription = null, tint = colors.border)
        }
    }
}

/**
 * Each picker's option list is remembered with its source list as the key, so the mapping to
 * strings runs again only when that list changes.
 */
@Composable
private fun VariantDropdowns(
    variants: ProductVariants,
    selectedVariant: EntryVariant?,
    onSelectedVariant: (EntryVariant) -> Unit,
    selectedCondition: EntryCondition?,
    onSelectedCondition: (EntryCondition) -> Unit,
    selectedLanguage: EntryLanguage?,
    onSelectedLanguage: (EntryLanguage) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = currentColors()
    Column(modifier = modifier.themed(), verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)) {
            // Every variant option is drawn in the primary text color. This is the only picker
            // that supplies optionContentDescription, which reuses the option's own text.
            OptionPicker(
                stringResource(R.string.labelMagicPattern),
                remember(variants.availableVariants) { variants.availableVariants.map { it.value }.toImmutableList() },
                selectedVariant?.value,
                stringResource(R.string.variant_selector_variant),
                { onSelectedVariant(EntryVariant(it)) },
                { colors.primaryText },
                { it },
                optionContentDescription = { it },
            )
            // Each condition option is colored by TypeColorMapper, which gives the color
            // ProductCondition.format returns for that name. For example, picking a condition
            // string calls onSelectedCondition with EntryCondition of that same string.
            OptionPicker(
                stringResource(R.string.labelCondition),
                remember(variants.availableConditions) { variants.availableConditions.map { it.value }.toImmutableList() },
                selectedCondition?.value,
                stringResource(R.string.variant_selector_condition),
                { onSelectedCondition(EntryCondition(it)) },
                TypeColorMapper,
                { it },
            )
            // Every language option is drawn in the secondary text color, whatever its value.
            OptionPicker(
                stringResource(R.string.labelLanguage),
                remember(variants.availableLanguages) { variants.availableLanguages.map { it.value }.toImmutableList() },
                selectedLanguage?.value,
                stringResource(R.string.variant_selector_language),
                { onSelectedLanguage(EntryLanguage(it)) },
                { colors.secondaryText },
                { it },
            )
    }
}
